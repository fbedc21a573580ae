package app.theme3

import a0.x1_2
import e1.c_2
import f1.p_2
import f1.u_2

/**
 * Theme color palette and gradients.
 */
object ThemeColors {
    // Static color scheme colors
    val colorSlot01 = x1_2.i(4291869951L)
    /**
     * colorSlot01 through colorSlot06 are read by AppTheme's static dark and light schemes, which
     * apply whenever dynamic color is off or unavailable.
     */
    val colorSlot02 = x1_2.i(4291609308L)
    val colorSlot03 = x1_2.i(4293900488L)
    val colorSlot04 = x1_2.i(4284895396L)
    val colorSlot05 = x1_2.i(4284636017L)
    val colorSlot06 = x1_2.i(4286403168L)

    // Values computed here are not kept
    init {
        x1_2.i(4293394395L)
        x1_2.i(4292802259L)
        x1_2.i(4293718001L)
    }

    val colorSlot07 = x1_2.i(4285887861L)

    init {
        x1_2.i(4285887861L)
    }

    val colorSlot08 = x1_2.i(4286612362L)

    init {
        x1_2.i(4278213178L)
    }

    val colorSlot09 = x1_2.i(4294939439L)
    val colorSlot10 = x1_2.i(4294947133L)
    /**
     * Object properties initialize in declaration order, so a gradient must come after the slots
     * it reads; reading a slot declared further down would see its default value instead.
     */
    private val gradientPrimary = p_2.a_2.a(listOf(u_2(colorSlot09), u_2(colorSlot10)))
    private val gradientSecondary = p_2.a_2.a(listOf(u_2(x1_2.i(4282416458L)), u_2(x1_2.i(4279484996L))))
    val colorSlot11 = x1_2.i(4278255462L)
    val colorSlot12 = x1_2.i(4278255401L)
    /**
     * Reads colorSlot11 and colorSlot12, so both must stay above this line.
     */
    private val gradientInvertedDanger = p_2.a_2.a(listOf(u_2(colorSlot11), u_2(colorSlot12)))
    val colorSlot13 = x1_2.i(4278388236L)
    val colorSlot14 = x1_2.i(4279776526L)
    val colorSlot15 = x1_2.i(4279173645L)
    val colorSlot16 = x1_2.i(4284090164L)
    /**
     * Same argument as colorSlot15; each slot is computed on its own, so editing one does not
     * change the other.
     */
    val colorSlot17 = x1_2.i(4279173645L)
    val colorSlot18 = x1_2.i(4278199144L)
    val colorSlot19 = x1_2.i(4279111182L)
    val colorSlot20 = x1_2.i(4281479730L)
    val colorSlot21 = x1_2.i(4280098077L)
    val colorSlot22 = u_2.b(x1_2.i(4280095764L), 0.2f)
    /**
     * The first stop reads colorSlot21, which must stay declared above this line.
     */
    val gradientBrush = p_2.a_2.a(listOf(u_2(colorSlot21), u_2(u_2.b)))
    val colorSlot23 = x1_2.i(4278256896L)
    val colorSlot24 = u_2.b(x1_2.i(4278190080L), 0.4f)
    val colorSlot25 = u_2.b(x1_2.i(4278190080L), 0.6f)
    
    // Gradient colors
    val colorSlot26 = x1_2.i(4294956544L)
    val colorSlot27 = x1_2.i(4294948864L)
    /**
     * Depends on colorSlot26 and colorSlot27 already being initialized, so keep them above.
     */
    private val gradientPrimaryBackground = p_2.a_2.b(
        listOf(u_2(colorSlot26), u_2(colorSlot27)),
        c_2.b,
        c_2.c
    )
    
    val colorSlot28 = u_2.b(x1_2.i(4286216826L), 0.18f)
    val colorSlot29 = x1_2.i(4283257179L)
    val colorSlot30 = x1_2.i(4279902252L)

    init {
        x1_2.i(4291819744L)
        x1_2.i(4293454056L)
        x1_2.i(4283257179L)
    }

    val colorSlot31 = x1_2.i(4291612112L)
    val colorSlot32 = u_2.h
    val colorSlot33 = x1_2.i(4294046193L)

    init {
        x1_2.i(4279027799L)
        x1_2.i(4290311632L)
    }

    /**
     * Same argument as colorSlot12 and colorSlot51; colorSlot50 and colorSlot77 pass it through
     * u_2.b as well. Each is separate, so an edit must be repeated in every one to keep them
     * equal.
     */
    val colorSlot34 = x1_2.i(4278255401L)
    val colorSlot35 = u_2.b(x1_2.i(4292467161L), 0.1f)

    init {
        x1_2.i(4281874488L)
    }

    val colorSlot36 = u_2.b(x1_2.i(4278454288L), 0.8f)
    val colorSlot37 = x1_2.i(4284967539L)
    val colorSlot38 = x1_2.i(4280934514L)
    val colorSlot39 = u_2.b(x1_2.i(4294967295L), 0.2f)
    val colorSlot40 = u_2.b(x1_2.i(4294967295L), 0.4f)
    val colorSlot41 = x1_2.i(4282508417L)
    val colorSlot42 = x1_2.i(4280295715L)
    val colorSlot43 = x1_2.i(4286282619L)

    init {
        x1_2.i(4278255431L)
        u_2.b(x1_2.i(4281940281L), 0.95f)
    }

    val colorSlot44 = x1_2.i(4294953799L)
    val colorSlot45 = x1_2.i(4288257185L)
    val colorSlot46 = x1_2.i(4293485154L)
    val colorSlot47 = x1_2.i(4289967545L)
    val colorSlot48 = x1_2.i(4293080116L)
    val colorSlot49 = x1_2.i(4282861383L)
    val colorSlot50 = u_2.b(x1_2.i(4278255401L), 0.2f)
    val colorSlot51 = x1_2.i(4278255401L)
    val colorSlot52 = x1_2.i(4294243572L)
    val colorSlot53 = u_2.b(x1_2.i(4278190080L), 0.43f)
    /**
     * colorSlot54 through colorSlot61 are returned per Color entry by AppTheme's getters, so
     * renaming or removing any of them breaks those mappings.
     */
    val colorSlot54 = u_2.b(x1_2.i(4294901898L), 0.2f)
    val colorSlot55 = u_2.b(x1_2.i(4278255600L), 0.2f)
    /**
     * Same expression as colorSlot39, computed separately.
     */
    val colorSlot56 = u_2.b(x1_2.i(4294967295L), 0.2f)
    val colorSlot57 = u_2.b(x1_2.i(4278583040L), 0.2f)
    val colorSlot58 = x1_2.i(4294901898L)
    val colorSlot59 = x1_2.i(4278232063L)
    val colorSlot60 = u_2.d
    val colorSlot61 = x1_2.i(4280934514L)
    val colorSlot62 = x1_2.i(4286612362L)
    val colorSlot63 = x1_2.i(4282894591L)
    val colorSlot64 = x1_2.i(4284612423L)
    val colorSlot65 = x1_2.i(4294920106L)
    val colorSlot66 = x1_2.i(4290379591L)
    val colorSlot67 = x1_2.i(4282940927L)
    val colorSlot68 = x1_2.i(4285164138L)
    val colorSlot69 = x1_2.i(4294936903L)
    val colorSlot70 = x1_2.i(4289611775L)
    /**
     * Repeats colorSlot44's argument; the two are independent values.
     */
    val colorSlot71 = x1_2.i(4294953799L)
    val colorSlot72 = x1_2.i(4294920029L)
    val colorSlot73 = x1_2.i(4293459852L)
    val colorSlot74 = x1_2.i(4286454271L)
    val colorSlot75 = x1_2.i(4286085240L)
    val colorSlot76 = x1_2.i(4280888626L)
    val colorSlot77 = u_2.b(x1_2.i(4278255401L), 0.2f)

    init {
        u_2.b(x1_2.i(4291612112L), 0.2f)
    }

    val colorSlot78 = x1_2.i(4278225275L)
    val colorSlot79 = x1_2.i(4278255406L)
    val colorSlot80 = x1_2.i(4278255404L)
    val colorSlot81 = x1_2.i(4278586384L)
    val colorSlot82 = x1_2.i(4278255454L)
    val colorSlot83 = x1_2.i(4279247373L)
    val colorSlot84 = x1_2.i(4278225956L)
    val colorSlot85 = x1_2.i(4292870116L)
    val colorSlot86 = x1_2.i(4278255402L)
    val colorSlot87 = x1_2.i(4290904011L)
    val colorSlot88 = x1_2.i(4280295715L)
    val colorSlot89 = x1_2.i(4290361785L)
    val colorSlot90 = x1_2.i(4294797318L)
    val colorSlot91 = x1_2.i(4282598214L)
    val colorSlot92 = x1_2.i(4287735958L)
    val colorSlot93 = x1_2.i(4284510563L)
    val colorSlot94 = x1_2.i(4286940549L)
    val colorSlot95 = x1_2.i(4278361639L)
    val colorSlot96 = x1_2.i(4294951680L)
    val colorSlot97 = x1_2.i(4279966491L)
    val colorSlot98 = x1_2.i(4281152299L)

    init {
        x1_2.i(4279059465L)
    }

    val colorSlot99 = x1_2.i(4287137928L)
}
