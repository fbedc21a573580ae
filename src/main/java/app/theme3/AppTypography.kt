/*
 * Defines the app's text styles as fixed Compose values held in one singleton object. A Be Vietnam
 * Pro font family is built first from 18 font resources, nine weights from W100 to W900 each in
 * normal and italic, and every style after it points at that family, so its declaration has to
 * stay above them because object initializers run top to bottom on first access. Most values are
 * TextStyle for whole Text composables, while a few are SpanStyle for runs inside an
 * AnnotatedString and carry no line height or alignment. Three styles draw with a linear gradient
 * brush instead of a solid color; an end of Offset.Infinite, or an infinite coordinate, resolves
 * to the far edge of each text's own bounds, so short and long strings both show the whole
 * gradient. Only defaultTypography is a Material 3 Typography; the rest are plain vals that
 * screens pick by name.
 */
package app.theme3

import androidx.compose.material3.Typography
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.open.smart.ai.chatbot.R

// ──────────────────────────────────────────────────────────────
// Design System: Typography
//   - Font: Be Vietnam Pro (all weights + italics)
// ──────────────────────────────────────────────────────────────
object AppTypography {

    /**
     * Overrides only the bodyLarge slot; every other Material 3 slot keeps the library default. It
     * uses the platform default family rather than Be Vietnam Pro, so text styled from this
     * Typography does not get the custom font unless a caller uses one of the styles below
     * instead. For example, 0.5.sp of tracking at 16.sp is about 0.03 em.
     */
    val defaultTypography = Typography(
        bodyLarge = TextStyle(
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.5.sp
        )
    )

    /**
     * Compose matches a requested weight and style against these entries. Each weight from W100 to
     * W900 has both a normal and an italic file, so every standard FontWeight finds an exact file
     * instead of a nearby weight or a synthesized italic. A weight between the steps, such as
     * W550, still goes through nearest-match rules. The family is private, so callers reach it
     * only through the styles here.
     */
    private val BeVietnamPro = FontFamily(
        Font(R.font.bevietnampro_black, FontWeight.W900, FontStyle.Normal),
        Font(R.font.bevietnampro_black_italic, FontWeight.W900, FontStyle.Italic),
        Font(R.font.bevietnampro_extra_bold, FontWeight.W800, FontStyle.Normal),
        Font(R.font.bevietnampro_extra_bold_italic, FontWeight.W800, FontStyle.Italic),
        Font(R.font.bevietnampro_bold, FontWeight.W700, FontStyle.Normal),
        Font(R.font.bevietnampro_bold_italic, FontWeight.W700, FontStyle.Italic),
        Font(R.font.bevietnampro_semi_bold, FontWeight.W600, FontStyle.Normal),
        Font(R.font.bevietnampro_semi_bold_italic, FontWeight.W600, FontStyle.Italic),
        Font(R.font.bevietnampro_medium, FontWeight.W500, FontStyle.Normal),
        Font(R.font.bevietnampro_medium_italic, FontWeight.W500, FontStyle.Italic),
        Font(R.font.bevietnampro_regular, FontWeight.W400, FontStyle.Normal),
        Font(R.font.bevietnampro_italic, FontWeight.W400, FontStyle.Italic),
        Font(R.font.bevietnampro_light, FontWeight.W300, FontStyle.Normal),
        Font(R.font.bevietnampro_light_italic, FontWeight.W300, FontStyle.Italic),
        Font(R.font.bevietnampro_extra_light, FontWeight.W200, FontStyle.Normal),
        Font(R.font.bevietnampro_extra_light_italic, FontWeight.W200, FontStyle.Italic),
        Font(R.font.bevietnampro_thin, FontWeight.W100, FontStyle.Normal),
        Font(R.font.bevietnampro_thin_italic, FontWeight.W100, FontStyle.Italic)
    )

    /**
     * This is the largest style here. Letter spacing is in em, so it scales with the font size:
     * 0.01.em at 28.sp adds 0.28.sp between glyphs. A lineHeight of 38.sp makes each line about
     * 1.36 times the font size.
     */
    val displayLarge = TextStyle(
        color = Color.White, fontSize = 28.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 38.sp
    )
    /**
     * Matches displaySmall except for centered alignment. TextAlign.Center centers lines within
     * the Text's own width, so a Text that only wraps its content shows no visible centering
     * unless its width is filled or set.
     */
    val displayMedium = TextStyle(
        color = Color.White, fontSize = 20.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, textAlign = TextAlign.Center, lineHeight = 28.sp
    )
    val displaySmall = TextStyle(
        color = Color.White, fontSize = 20.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 28.sp
    )
    /**
     * Has the same size, weight, tracking and line height as displaySmall, but with black text
     * instead of white.
     */
    val headlineLarge = TextStyle(
        color = Color.Black, fontSize = 20.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 28.sp
    )
    /**
     * A 24.sp line height on a 14.sp font is taller than the 20.sp most other 14.sp styles use.
     * Swapping this style for labelMedium therefore changes row height.
     */
    val headlineMedium = TextStyle(
        color = Color.White, fontSize = 14.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 24.sp
    )
    val headlineSmall = TextStyle(
        color = Color.White, fontSize = 16.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 24.sp
    )
    /**
     * W500 resolves to the medium font file in the family.
     */
    val titleLarge = TextStyle(
        color = TitleLargeColor, fontSize = 14.sp,
        fontWeight = FontWeight.W500, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        lineHeight = 20.sp
    )
    val titleMedium = TextStyle(
        color = Color.White, fontSize = 12.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        lineHeight = 18.sp
    )
    /**
     * Because this is a SpanStyle, it can only be applied to a range of an AnnotatedString, for
     * example through withStyle. It cannot be passed as the style of a Text, and line height comes
     * from the enclosing TextStyle.
     */
    val titleSmall = SpanStyle(
        color = Color.White, fontSize = 12.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro
    )
    val bodyLarge = TextStyle(
        color = BodyLargeColor, fontSize = 14.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        lineHeight = 20.sp
    )
    /**
     * Shares its color constant with titleLarge but drops to 12.sp and W400.
     */
    val bodyMedium = TextStyle(
        color = TitleLargeColor, fontSize = 12.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        lineHeight = 18.sp
    )
    /**
     * Holds the same values as bodySmallEmphasized, bodyText and waitText. Each is its own val, so
     * changing one leaves the others as they are.
     */
    val bodySmall = TextStyle(
        color = Color.White, fontSize = 14.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        lineHeight = 20.sp
    )
    /**
     * Here 0.015.em at 16.sp gives 0.24.sp of tracking.
     */
    val labelLarge = TextStyle(
        color = Color.Black, fontSize = 16.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.015.em, lineHeight = 24.sp
    )
    val labelMedium = TextStyle(
        color = Color.Black, fontSize = 14.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.015.em, lineHeight = 20.sp
    )
    /**
     * This is the only style here that asks for the italic face. W600 italic is listed in the
     * family, so it resolves to the semi-bold italic file.
     */
    val labelSmall = TextStyle(
        color = LabelSmallColor, fontSize = 14.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Italic, fontFamily = BeVietnamPro,
        letterSpacing = 0.015.em, lineHeight = 20.sp
    )
    val titleLargeEmphasized = TextStyle(
        color = TitleLargeEmphasizedColor, fontSize = 12.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        textAlign = TextAlign.Center, lineHeight = 18.sp
    )
    val titleMediumEmphasized = TextStyle(
        color = TitleMediumEmphasizedColor, fontSize = 14.sp,
        fontWeight = FontWeight.W500, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        textAlign = TextAlign.Center, lineHeight = 20.sp
    )
    val titleSmallEmphasized = TextStyle(
        color = Color.White, fontSize = 16.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        lineHeight = 24.sp
    )
    val bodyLargeEmphasized = TextStyle(
        color = BodyLargeEmphasizedColor, fontSize = 14.sp,
        fontWeight = FontWeight.W500, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        lineHeight = 20.sp
    )
    /**
     * Despite the name, its metrics match bodyLarge rather than bodyMedium: 14.sp text with 20.sp
     * lines.
     */
    val bodyMediumEmphasized = TextStyle(
        color = TitleLargeColor, fontSize = 14.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        lineHeight = 20.sp
    )
    val bodySmallEmphasized = TextStyle(
        color = Color.White, fontSize = 14.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        lineHeight = 20.sp
    )

    // Styles that are built but never kept
    init {
        TextStyle(
            color = BodyAltColor, fontSize = 14.sp,
            fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
            lineHeight = 20.sp
        )
        TextStyle(
            color = Color.White, fontSize = 14.sp,
            fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
            lineHeight = 20.sp
        )
    }

    /**
     * Sets no color, so the color stays unspecified. A Text using this style takes the color
     * passed to it or the surrounding content color.
     */
    val labelExtraSmall = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        lineHeight = 16.sp
    )
    /**
     * Holds the same values as tooltipText, bodySmallVariant, buttonLabel, button, gotItStyle and
     * buttonText: black 16.sp W600 text with 0.01.em tracking and 24.sp lines.
     */
    val displayLargeInverse = TextStyle(
        color = Color.Black, fontSize = 16.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 24.sp
    )
    val labelSmallEmphasized = TextStyle(
        color = LabelSmallEmphasizedColor, fontSize = 12.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        lineHeight = 18.sp
    )
    /**
     * Same white 16.sp text with 24.sp lines as displayMediumInverse, but W700 picks the bold file
     * instead of semi-bold.
     */
    val displayLargeEmphasized = TextStyle(
        color = Color.White, fontSize = 16.sp,
        fontWeight = FontWeight.W700, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 24.sp
    )
    val displayMediumEmphasized = TextStyle(
        color = Color.White, fontSize = 14.sp,
        fontWeight = FontWeight.W500, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        lineHeight = 20.sp
    )

    // Built but never kept
    init {
        TextStyle(
            color = Color.White, fontSize = 12.sp,
            fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
            lineHeight = 18.sp
        )
    }

    val headlineSmallEmphasized = TextStyle(
        color = Color.White, fontSize = 14.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.015.em, lineHeight = 20.sp
    )
    /**
     * Here 0.012.em at 20.sp gives 0.24.sp of tracking, slightly wider than the 0.2.sp that
     * displaySmall gets from 0.01.em at the same size.
     */
    val headlineMediumEmphasized = TextStyle(
        color = Color.White, fontSize = 20.sp,
        fontWeight = FontWeight.W700, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.012.em, lineHeight = 28.sp
    )
    val labelLargeEmphasized = TextStyle(
        color = LabelLargeEmphasizedColor, fontSize = 14.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        lineHeight = 20.sp
    )
    val displayMediumInverse = TextStyle(
        color = Color.White, fontSize = 16.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 24.sp
    )
    /**
     * Same color and size as labelLargeEmphasized, but with W600 weight and 0.01.em of tracking.
     */
    val labelMediumEmphasized = TextStyle(
        color = LabelLargeEmphasizedColor, fontSize = 14.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 20.sp
    )
    val headlineLargeEmphasized = TextStyle(
        color = TitleLargeColor, fontSize = 14.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.015.em, lineHeight = 20.sp
    )

    // Gradient text
    val titleLargeVariant = TextStyle(
        brush = Brush.linearGradient(
            listOf(GradientStartColor, GradientEndColor),
            start = Offset.Zero, end = Offset.Infinite
        ),
        fontSize = 16.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 24.sp
    )
    /**
     * A 36.sp line height is 1.5 times the 24.sp font size.
     */
    val headlineLargeVariant = TextStyle(
        color = Color.White, fontSize = 24.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 36.sp
    )
    /**
     * The 16.sp line height is only 2.sp above the 14.sp font size, so wrapped lines sit close
     * together. At 0.02.em, the widest tracking ratio in the object, this style adds 0.28.sp
     * between glyphs.
     */
    val labelLargeVariant = TextStyle(
        color = Color.Black, fontSize = 14.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.02.em, lineHeight = 16.sp
    )
    /**
     * No other TextStyle here uses 18.sp; only the navigationBadge span shares that size.
     */
    val titleSmallVariant = TextStyle(
        color = Color.White, fontSize = 18.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 24.sp
    )
    // Gradient running from the bottom-left to the top-right
    val bodyMediumVariant = TextStyle(
        brush = Brush.linearGradient(
            listOf(AccentGradientStartColor, AccentGradientEndColor),
            start = Offset(0.0f, Float.POSITIVE_INFINITY),
            end = Offset(Float.POSITIVE_INFINITY, 0.0f)
        ),
        fontSize = 12.sp,
        fontWeight = FontWeight.W700, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.015.em, lineHeight = 18.sp
    )
    val headlineMediumVariant = TextStyle(
        color = Color.White, fontSize = 20.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 28.sp
    )
    val bodySmallVariant = TextStyle(
        color = Color.Black, fontSize = 16.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 24.sp
    )
    /**
     * A 20.sp line height on a 16.sp font is tighter than the 24.sp the other 16.sp styles use.
     * Two lines of text are therefore 8.sp shorter than with sectionTitle (40.sp against 48.sp).
     */
    val labelMediumVariant = TextStyle(
        color = LabelMediumVariantColor, fontSize = 16.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 20.sp
    )
    val titleMediumVariant = TextStyle(
        color = Color.White, fontSize = 14.sp,
        fontWeight = FontWeight.W500, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 20.sp
    )
    /**
     * Uses 24.sp lines on 14.sp text, as headlineMedium does.
     */
    val headlineSmallVariant = TextStyle(
        color = Color.White, fontSize = 14.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 24.sp
    )
    val titleLargeSecondary = TextStyle(
        color = Color.White, fontSize = 16.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        lineHeight = 24.sp
    )
    val bodyLargeVariant = TextStyle(
        color = BodyLargeVariantColor, fontSize = 14.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 20.sp
    )
    val titleMediumSecondary = TextStyle(
        color = Color.White, fontSize = 16.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 24.sp
    )
    /**
     * Sets 12.sp text in 20.sp lines, while most other 12.sp styles here use 18.sp lines.
     */
    val bodyLargeSecondary = TextStyle(
        color = BodyLargeEmphasizedColor, fontSize = 12.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 20.sp
    )
    /**
     * Sets 12.sp text in 24.sp lines, the same 2:1 ratio as buttonMedium.
     */
    val labelLargeSecondary = TextStyle(
        color = LabelLargeSecondaryColor, fontSize = 12.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 24.sp
    )
    val labelSmallSecondary = TextStyle(
        color = TitleLargeColor, fontSize = 14.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 20.sp
    )

    // ── Navigation Bar ───────────────────────────────────────
    val navigationLabel = SpanStyle(
        color = NavigationLabelColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontStyle = FontStyle.Normal,
        fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em,
    )
    /**
     * Runs styled with this span take 18.sp bold text, but their line height and alignment still
     * come from the TextStyle of the Text they sit in.
     */
    val navigationBadge = SpanStyle(
        color = NavigationBadgeColor,
        fontSize = 18.sp,
        fontWeight = FontWeight.W700,
        fontStyle = FontStyle.Normal,
        fontFamily = BeVietnamPro,
    )

    // ── Tab Layout ───────────────────────────────────────────
    val tabLabel = TextStyle(
        color = NavigationLabelColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontStyle = FontStyle.Normal,
        fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em,
        lineHeight = 28.sp
    )

    // ── Tooltip ──────────────────────────────────────────────
    val tooltipText = TextStyle(
        color = Color.Black,
        fontSize = 16.sp,
        fontWeight = FontWeight.W600,
        fontStyle = FontStyle.Normal,
        fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em,
        lineHeight = 24.sp
    )

    // ── Button Styles ────────────────────────────────────────
    val buttonLarge = TextStyle(
        brush = Brush.linearGradient(
            listOf(GradientStartColor, GradientEndColor),
            start = Offset.Zero, end = Offset.Infinite
        ),
        fontSize = 16.sp,
        fontWeight = FontWeight.W600,
        fontStyle = FontStyle.Normal,
        fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em,
        lineHeight = 24.sp
    )
    /**
     * A 24.sp line for 12.sp text is twice the font size, so a one-line label is as tall as the
     * 16.sp button styles.
     */
    val buttonMedium = TextStyle(
        color = ButtonMediumColor,
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        fontStyle = FontStyle.Normal,
        fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em,
        lineHeight = 24.sp
    )
    /**
     * Uses the same color constant as bodyLarge, but with 24.sp lines instead of 20.sp.
     */
    val buttonSmall = TextStyle(
        color = BodyLargeColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontStyle = FontStyle.Normal,
        fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em,
        lineHeight = 24.sp
    )

    // ── Overline & Caption ───────────────────────────────────
    val overlineText = SpanStyle(
        color = OverlineColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.W500,
        fontStyle = FontStyle.Normal,
        fontFamily = BeVietnamPro,
    )
    /**
     * Leaves fontStyle unset, unlike the styles around it. When this style is merged over one that
     * is italic, the italic is kept instead of being reset to normal.
     */
    val captionText = TextStyle(
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        fontFamily = BeVietnamPro,
        lineHeight = 20.sp
    )

    // ── Monospace ────────────────────────────────────────────
    val monospaceBody = TextStyle(
        color = MonospaceBodyColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        lineHeight = 18.sp
    )
    /**
     * Differs from monospaceBody only in its color constant.
     */
    val monospaceLabel = TextStyle(
        color = BodyLargeColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        lineHeight = 18.sp
    )

    // ── Styles the screens name ──────────────────────────────
    /**
     * Selected bottom bar label: white and semi-bold, where the unselected one below is grey.
     */
    val q = TextStyle(
        color = Color.White, fontSize = 12.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        lineHeight = 18.sp
    )
    /**
     * Shares q's 12.sp size and 18.sp line height, so switching a label between the two changes
     * only color and weight and keeps the line box the same height.
     */
    val r = TextStyle(
        color = NavigationLabelColor, fontSize = 12.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        lineHeight = 18.sp
    )
    /**
     * Holds the same values as displaySmall and headlineMediumVariant: white 20.sp W600 text with
     * 0.01.em tracking and 28.sp lines.
     */
    val titleStyle = TextStyle(
        color = Color.White, fontSize = 20.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 28.sp
    )
    val bodyText = TextStyle(
        color = Color.White, fontSize = 14.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        lineHeight = 20.sp
    )
    val buttonLabel = TextStyle(
        color = Color.Black, fontSize = 16.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 24.sp
    )
    val skipLabel = TextStyle(
        color = TitleLargeColor, fontSize = 14.sp,
        fontWeight = FontWeight.W500, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        lineHeight = 20.sp
    )
    val sectionTitle = TextStyle(
        color = Color.White, fontSize = 16.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 24.sp
    )
    /**
     * The centered form of bodyText. As with displayMedium, centering applies within the Text's
     * own width.
     */
    val questionText = TextStyle(
        color = Color.White, fontSize = 14.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        textAlign = TextAlign.Center, lineHeight = 20.sp
    )
    val button = TextStyle(
        color = Color.Black, fontSize = 16.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 24.sp
    )
    val bannerText = TextStyle(
        color = Color.White, fontSize = 12.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        lineHeight = 18.sp
    )
    val waitText = TextStyle(
        color = Color.White, fontSize = 14.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        lineHeight = 20.sp
    )
    /**
     * Matches buttonText except for weight: W700 selects the bold file instead of semi-bold.
     */
    val upgradeNow = TextStyle(
        color = Color.Black, fontSize = 16.sp,
        fontWeight = FontWeight.W700, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 24.sp
    )
    val timestampStyle = TextStyle(
        color = Color.White, fontSize = 12.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        lineHeight = 18.sp
    )
    val gotItStyle = TextStyle(
        color = Color.Black, fontSize = 16.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 24.sp
    )
    /**
     * Differs from skipLabel only in weight, W400 against W500, and in centered alignment.
     */
    val emptyStateText = TextStyle(
        color = TitleLargeColor, fontSize = 14.sp,
        fontWeight = FontWeight.W400, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        textAlign = TextAlign.Center, lineHeight = 20.sp
    )
    /**
     * Identical to titleStyle except that W700 picks the bold file.
     */
    val displaySmallEmphasized = TextStyle(
        color = Color.White, fontSize = 20.sp,
        fontWeight = FontWeight.W700, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 28.sp
    )
    /**
     * TextStyle compares by value, so this style, button, buttonLabel and gotItStyle are equal
     * under ==, though each is a separate val that can be edited alone.
     */
    val buttonText = TextStyle(
        color = Color.Black, fontSize = 16.sp,
        fontWeight = FontWeight.W600, fontStyle = FontStyle.Normal, fontFamily = BeVietnamPro,
        letterSpacing = 0.01.em, lineHeight = 24.sp
    )
}
