package app.theme3

import androidx.compose.ui.graphics.Color

// Text colours that AppTypography's styles are built with: greys for secondary text on the dark
// screens, the green accent and the gold premium gradient.
val TitleLargeColor = Color(0xFFB3B5B9)
val BodyLargeColor = Color(0xFFF1F1F1)
val LabelSmallColor = Color(0xFFFFD600)
val TitleLargeEmphasizedColor = Color(0xFF999CA1)
val TitleMediumEmphasizedColor = Color(0xFF00FF29)
val BodyLargeEmphasizedColor = Color(0xFF999CA1)
val BodyAltColor = Color(0xFFCCCDD0)
val LabelSmallEmphasizedColor = Color(0xFF00FF29)
val LabelLargeEmphasizedColor = Color(0xFFF4F4F4)
val GradientStartColor = Color(0xFFFFD600)
val GradientEndColor = Color(0xFFFFB800)
val AccentGradientStartColor = Color(0xFF00FF66)
val AccentGradientEndColor = Color(0xFF00FF29)
val LabelMediumVariantColor = Color(0xFFFFC300)
val BodyLargeVariantColor = Color(0xFFB3B5B9)
val LabelLargeSecondaryColor = Color(0xFF80838A)
val NavigationLabelColor = Color(0xFF80838A)
val NavigationBadgeColor = Color(0xFF00FF29)
val ButtonMediumColor = Color(0xFF00FF29)
val OverlineColor = Color(0xFF999CA1)
val MonospaceBodyColor = Color(0xFFCCCDD0)
