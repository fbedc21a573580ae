/*
 * Holds the app's palette as Compose Color values and a few Brush gradients, all fixed when the
 * object is first accessed. Property initializers and init blocks run top to bottom, so a gradient
 * can only read slots declared above it. The static schemes in AppTheme read slots 01–06, and its
 * getters read slots 54–61. Screens read the named colours at the end. Many entries repeat one
 * argument, so a shade must be changed in each copy.
 */
package app.theme3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Theme color palette and gradients.
 */
object ThemeColors {
    // Static color scheme colors
    val colorSlot01 = Color(4291869951L)
    val colorSlot02 = Color(4291609308L)
    val colorSlot03 = Color(4293900488L)
    val colorSlot04 = Color(4284895396L)
    val colorSlot05 = Color(4284636017L)
    val colorSlot06 = Color(4286403168L)

    // Values computed here are not kept
    init {
        Color(4293394395L)
        Color(4292802259L)
        Color(4293718001L)
    }

    val colorSlot07 = Color(4285887861L)

    init {
        // Same argument as colorSlot07 just above.
        Color(4285887861L)
    }

    /**
     * Same argument as colorSlot62.
     */
    val colorSlot08 = Color(4286612362L)

    init {
        Color(4278213178L)
    }

    val colorSlot09 = Color(4294939439L)
    val colorSlot10 = Color(4294947133L)
    /**
     * verticalGradient goes from colorSlot09 at the top to colorSlot10 at the bottom of the area
     * it fills; both slots must stay declared above this line.
     */
    private val gradientPrimary = Brush.verticalGradient(listOf(colorSlot09, colorSlot10))
    /**
     * These two colours have no slot of their own, so they can only be changed inside this list.
     */
    private val gradientSecondary = Brush.verticalGradient(listOf(Color(4282416458L), Color(4279484996L)))
    val colorSlot11 = Color(4278255462L)
    val colorSlot12 = Color(4278255401L)
    private val gradientInvertedDanger = Brush.verticalGradient(listOf(colorSlot11, colorSlot12))
    val colorSlot13 = Color(4278388236L)
    val colorSlot14 = Color(4279776526L)
    val colorSlot15 = Color(4279173645L)
    val colorSlot16 = Color(4284090164L)
    /**
     * Same argument as colorSlot15.
     */
    val colorSlot17 = Color(4279173645L)
    val colorSlot18 = Color(4278199144L)
    val colorSlot19 = Color(4279111182L)
    val colorSlot20 = Color(4281479730L)
    val colorSlot21 = Color(4280098077L)
    /**
     * copy keeps the red, green and blue of the argument and replaces only alpha, here with 0.2.
     */
    val colorSlot22 = Color(4280095764L).copy(alpha = 0.2f)
    /**
     * Public gradient from colorSlot21 at the top to opaque black at the bottom.
     */
    val gradientBrush = Brush.verticalGradient(listOf(colorSlot21, Color.Black))
    val colorSlot23 = Color(4278256896L)
    val colorSlot24 = Color(4278190080L).copy(alpha = 0.4f)
    val colorSlot25 = Color(4278190080L).copy(alpha = 0.6f)
    
    // Gradient colors
    val colorSlot26 = Color(4294956544L)
    val colorSlot27 = Color(4294948864L)
    /**
     * With Offset.Infinite as the end, Compose resolves it to the far corner of the drawn size, so
     * the gradient runs diagonally from top-left to bottom-right.
     */
    private val gradientPrimaryBackground = Brush.linearGradient(
        listOf(colorSlot26, colorSlot27),
        Offset.Zero,
        Offset.Infinite
    )
    
    val colorSlot28 = Color(4286216826L).copy(alpha = 0.18f)
    val colorSlot29 = Color(4283257179L)
    val colorSlot30 = Color(4279902252L)

    init {
        Color(4291819744L)
        Color(4293454056L)
        // Same argument as colorSlot29.
        Color(4283257179L)
    }

    val colorSlot31 = Color(4291612112L)
    /**
     * Color.Unspecified is not a drawable colour; Compose components that take a colour parameter
     * generally treat it as a request for their own default. G and G16 are set the same way.
     */
    val colorSlot32 = Color.Unspecified
    val colorSlot33 = Color(4294046193L)

    init {
        Color(4279027799L)
        Color(4290311632L)
    }

    /**
     * Same argument as colorSlot12 and colorSlot51; colorSlot50 and colorSlot77 pass it through
     * copy(alpha) as well. Each is separate, so an edit must be repeated in every one to keep them
     * equal.
     */
    val colorSlot34 = Color(4278255401L)
    val colorSlot35 = Color(4292467161L).copy(alpha = 0.1f)

    init {
        Color(4281874488L)
    }

    val colorSlot36 = Color(4278454288L).copy(alpha = 0.8f)
    val colorSlot37 = Color(4284967539L)
    /**
     * Same argument as colorSlot61, which getBackgroundColor returns for GREEN and GEM.
     */
    val colorSlot38 = Color(4280934514L)
    val colorSlot39 = Color(4294967295L).copy(alpha = 0.2f)
    val colorSlot40 = Color(4294967295L).copy(alpha = 0.4f)
    val colorSlot41 = Color(4282508417L)
    /**
     * Same argument as colorSlot88.
     */
    val colorSlot42 = Color(4280295715L)
    val colorSlot43 = Color(4286282619L)

    init {
        Color(4278255431L)
        Color(4281940281L).copy(alpha = 0.95f)
    }

    /**
     * Same argument as colorSlot71.
     */
    val colorSlot44 = Color(4294953799L)
    val colorSlot45 = Color(4288257185L)
    val colorSlot46 = Color(4293485154L)
    val colorSlot47 = Color(4289967545L)
    val colorSlot48 = Color(4293080116L)
    val colorSlot49 = Color(4282861383L)
    val colorSlot50 = Color(4278255401L).copy(alpha = 0.2f)
    val colorSlot51 = Color(4278255401L)
    val colorSlot52 = Color(4294243572L)
    val colorSlot53 = Color(4278190080L).copy(alpha = 0.43f)
    /**
     * AppTheme.getAccentColor reads slots 54–57, and each carries alpha 0.2. colorSlot54 has the
     * same argument as colorSlot58, so the PINK accent is a faint version of the PINK background.
     */
    val colorSlot54 = Color(4294901898L).copy(alpha = 0.2f)
    val colorSlot55 = Color(4278255600L).copy(alpha = 0.2f)
    val colorSlot56 = Color(4294967295L).copy(alpha = 0.2f)
    val colorSlot57 = Color(4278583040L).copy(alpha = 0.2f)
    /**
     * AppTheme.getBackgroundColor reads slots 58–61 at full opacity; colorSlot60 is plain
     * Color.White for BLACK and DYNAMIC.
     */
    val colorSlot58 = Color(4294901898L)
    val colorSlot59 = Color(4278232063L)
    val colorSlot60 = Color.White
    val colorSlot61 = Color(4280934514L)
    val colorSlot62 = Color(4286612362L)
    val colorSlot63 = Color(4282894591L)
    val colorSlot64 = Color(4284612423L)
    val colorSlot65 = Color(4294920106L)
    val colorSlot66 = Color(4290379591L)
    val colorSlot67 = Color(4282940927L)
    val colorSlot68 = Color(4285164138L)
    val colorSlot69 = Color(4294936903L)
    val colorSlot70 = Color(4289611775L)
    val colorSlot71 = Color(4294953799L)
    val colorSlot72 = Color(4294920029L)
    val colorSlot73 = Color(4293459852L)
    val colorSlot74 = Color(4286454271L)
    val colorSlot75 = Color(4286085240L)
    val colorSlot76 = Color(4280888626L)
    /**
     * Same argument and alpha as colorSlot50.
     */
    val colorSlot77 = Color(4278255401L).copy(alpha = 0.2f)

    init {
        Color(4291612112L).copy(alpha = 0.2f)
    }

    val colorSlot78 = Color(4278225275L)
    val colorSlot79 = Color(4278255406L)
    val colorSlot80 = Color(4278255404L)
    val colorSlot81 = Color(4278586384L)
    val colorSlot82 = Color(4278255454L)
    val colorSlot83 = Color(4279247373L)
    val colorSlot84 = Color(4278225956L)
    val colorSlot85 = Color(4292870116L)
    val colorSlot86 = Color(4278255402L)
    val colorSlot87 = Color(4290904011L)
    val colorSlot88 = Color(4280295715L)
    val colorSlot89 = Color(4290361785L)
    val colorSlot90 = Color(4294797318L)
    val colorSlot91 = Color(4282598214L)
    val colorSlot92 = Color(4287735958L)
    val colorSlot93 = Color(4284510563L)
    val colorSlot94 = Color(4286940549L)
    val colorSlot95 = Color(4278361639L)
    val colorSlot96 = Color(4294951680L)
    val colorSlot97 = Color(4279966491L)
    val colorSlot98 = Color(4281152299L)

    init {
        Color(4279059465L)
    }

    val colorSlot99 = Color(4287137928L)

    // Named colours the screens read
    val G = Color.Unspecified
    val G1 = Color(0xFF202123L)
    val G15 = Color(0xFFFFFFFFL)
    val G16 = Color.Unspecified
    /**
     * accent, accentColor, buttonBorder, cursorColor, primary, primaryButtonColor,
     * selectedContainer and viewMoreArrow share this value but are separate properties, so
     * recolouring the accent means editing each one.
     */
    val accent = Color(0xFF00FF29L)
    val accentColor = Color(0xFF00FF29L)
    val accountIcon = Color(0xFFFFFFFFL)
    val backIconTint = Color(0xFFFFFFFFL)
    val backgroundFillColor = Color(0xFF1D1D1DL)
    val bannerBackground = Color(0xFF202123L)
    val behindColor = Color(0xFF00FF29L).copy(alpha = 0.2f)
    val black = Color(0xFF000000L)
    val bottomSheetBgColor = Color(0xFF1B1B1BL)
    val bottomSheetContainer = Color(0xFF1B1B1BL)
    val buttonBorder = Color(0xFF00FF29L)
    val buttonContainer = Color(0xFF060C10L)
    val cancelBackground = Color(0xFF434346L)
    val cardBackground = Color(0xFF202123L)
    val cardBorder = Color(0xFFFFFFFFL).copy(alpha = 0.2f)
    val cardContent = Color(0xFFFFFFFFL)
    val closeIcon = Color(0xFFFFFFFFL)
    val cursorColor = Color(0xFF00FF29L)
    val deleteTextColor = Color(0xFFE33434L)
    val disabledBackground = Color(0xFF434346L)
    val disabledButtonBackground = Color(0xFF434346L)
    val disabledButtonText = Color(0xFF858585L)
    val disabledText = Color(0xFF858585L)
    val dragHandleColor = Color(0xFF4D515BL)
    val emptyStateTint = Color(0xFF7B7B7BL)
    /**
     * gradientStart and gradientEnd are plain colours; callers must build their own Brush from
     * them.
     */
    val gradientStart = Color(0xFFFFD600L)
    val gradientEnd = Color(0xFFFFB800L)
    val gray_400 = Color(0xFFBDBDBDL)
    val grey = Color(0xFF888888L)
    val iconColor = Color(0xFFFFFFFFL)
    val iconTint = Color(0xFFFFFFFFL)
    val inactiveDotColor = Color(0xFF4D515BL)
    val inputBackground = Color(0xFF202123L)
    val inputBorder = Color(0xFF434346L)
    val linkText = Color(0xFF47C8FFL)
    val loadingCardBackground = Color(0xFF202123L)
    val loadingText = Color(0xFFB3B5B9L)
    val onSurface = Color(0xFFFFFFFFL)
    val outline = Color(0xFFFFFFFFL).copy(alpha = 0.2f)
    val panelBackground = Color(0xFF202123L)
    /**
     * primary and secondary here are plain properties, separate from the primary and secondary
     * roles of the schemes AppTheme passes to MaterialTheme.
     */
    val primary = Color(0xFF00FF29L)
    val primaryButtonColor = Color(0xFF00FF29L)
    val refreshIconTint = Color(0xFFFFFFFFL)
    val roundedBackground = Color(0xFF202123L)
    val searchBoxBgColor = Color(0xFF292D32L)
    val searchBoxBorderColor = Color(0xFFFFFFFFL).copy(alpha = 0.2f)
    val secondary = Color(0xFF00FF66L)
    /**
     * A selected chip is green on its dark surface colour; LabeledButton draws the selected label
     * in surface so it reads on the green.
     */
    val selectedContainer = Color(0xFF00FF29L)
    val sessionAccent = Color(0xFFFFFFFFL).copy(alpha = 0.2f)
    val sessionCardBackground = Color(0xFF060C10L)
    val sessionIconBackground = Color(0xFF202123L)
    /**
     * Shares its value with G1, cardBackground, panelBackground, inputBackground, bannerBackground
     * and several other entries; each is a separate property, so each must be edited on its own to
     * keep them equal.
     */
    val surface = Color(0xFF202123L)
    val tickGreen = Color(0xFF29E072L)
    val timestampContainer = Color(0xFF202123L)
    val unselectedBorder = Color(0xFF4D515BL)
    val viewMoreArrow = Color(0xFF00FF29L)
    val waitCardBackground = Color(0xFF202123L)
    val waitCardText = Color(0xFFB3B5B9L)
}
