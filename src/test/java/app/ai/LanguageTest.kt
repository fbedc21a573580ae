package app.ai

import org.junit.Assert.assertEquals
import org.junit.Test

/** The language data store saves a code and reads it back through fromCode. */
class LanguageTest {
    @Test
    fun storedCodeReadsBackAsItsLanguage() {
        Language.values().forEach { assertEquals(it, Language.fromCode(it.code)) }
    }

    @Test
    fun unknownOrMissingCodeIsUndetermined() {
        assertEquals(Language.UNDETERMINED, Language.fromCode("xx"))
        assertEquals(Language.UNDETERMINED, Language.fromCode(null))
    }
}
