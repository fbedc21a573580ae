package app.vector

import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import androidx.core.content.res.ComplexColorCompat
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

/**
 * Wraps an XmlResourceParser and ORs together the changing configurations of every TypedArray read
 * through it.
 */
class VectorResourceParser(
    xmlParser: XmlResourceParser
) {
    private val parser: XmlPullParser = xmlParser
    /**
     * Bits are only ever added in this class, never cleared.
     */
    private var configChanges = 0

    /**
     * Loads the complex color for [propName] and records the array's changing configurations.
     *
     * @param a The attributes TypedArray
     * @param theme the theme to use
     * @param propName the name to load the color
     * @param index the index to look up the attribute from the TypedArray
     * @return the complex color
     */
    fun loadComplexColor(
        a: TypedArray,
        theme: Resources.Theme?,
        propName: String,
        index: Int,
    ): ComplexColorCompat {
        // The bits are recorded only after the read returns; if getNamedComplexColor throws, nothing is added.
        return TypedArrayUtils.getNamedComplexColor(a, parser, theme, propName, index, 0).also {
            configChanges = configChanges or a.changingConfigurations
        }
    }

    /**
     * Loads the float for [propName], or [default] if it's not present, and records the array's
     * changing configurations.
     */
    fun getFloatAttr(
        a: TypedArray,
        propName: String,
        index: Int,
        default: Float
    ): Float {
        return TypedArrayUtils.getNamedFloat(a, parser, propName, index, default).also {
            configChanges = configChanges or a.changingConfigurations
        }
    }

    /**
     * Loads the int for [propName], or [default] if it's not present, and records the array's
     * changing configurations.
     */
    fun getIntAttr(
        a: TypedArray,
        propName: String,
        index: Int,
        default: Int
    ): Int {
        return TypedArrayUtils.getNamedInt(a, parser, propName, index, default).also {
            configChanges = configChanges or a.changingConfigurations
        }
    }

    /**
     * Loads the string at [index] and records the array's changing configurations.
     */
    fun getStringAttr(
        a: TypedArray,
        index: Int,
    ): String? {
        return a.getString(index).also {
            configChanges = configChanges or a.changingConfigurations
        }
    }

    /**
     * Obtains the attributes [attrs] and records their changing configurations.
     */
    fun obtainAttributes2(
        res: Resources,
        theme: Resources.Theme?,
        set: AttributeSet,
        attrs: IntArray,
    ): TypedArray {
        // Records the bits of the newly obtained array, so later reads from it add nothing new.
        return TypedArrayUtils.obtainAttributes(res, theme, set, attrs)
            .also { configChanges = configChanges or it.changingConfigurations }
    }

    /**
     * The same parser with different accumulated bits compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VectorResourceParser) {
            return false
        }
        if (parser != other.parser) {
            return false
        }
        if (configChanges != other.configChanges) {
            return false
        }
        return true
    }

    /**
     * Merges config into the accumulated bits; passing 0 leaves them unchanged.
     */
    fun addConfigChanges(config: Int) {
        configChanges = config or configChanges
    }

    override fun hashCode(): Int {
        var result = parser.hashCode()
        // Standard 31-multiplier hash over the same two fields equals compares.
        result = 31 * result + configChanges.hashCode()
        return result
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$parser, config=$configChanges)"
    }
}
