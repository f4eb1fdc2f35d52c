package com.sollevik.dxsszl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sollevik.dxsszl.util.JsonValidator;
import com.sollevik.dxsszl.util.StringUtil;

import org.junit.Test;

public class UtilTest {

    @Test
    public void convertCountsWideCharactersTwiceAndCutsToTheWidth() {
        assertEquals("abcdef", StringUtil.truncate("abcdef", 6, "..."));
        assertEquals("abcde...", StringUtil.truncate("abcdefg", 5, "..."));
        assertEquals("癫痫发作", StringUtil.truncate("癫痫发作", 8, "..."));
        assertEquals("癫痫...", StringUtil.truncate("癫痫发作", 5, "..."));
        assertEquals("a癫...", StringUtil.truncate("a癫痫", 4, "..."));
        assertEquals("é...", StringUtil.truncate("éé", 1, "..."));
    }

    @Test
    public void toIntGivesZeroForWhatIsNotANumber() {
        assertEquals(12, StringUtil.toInt(" 12 "));
        assertEquals(0, StringUtil.toInt(""));
        assertEquals(0, StringUtil.toInt(null));
        assertEquals(0, StringUtil.toInt("d1"));
        assertTrue(StringUtil.isEmpty("  "));
        assertFalse(StringUtil.isEmpty("a"));
    }

    @Test
    public void validatorAcceptsOnlyWellFormedJson() {
        JsonValidator validator = new JsonValidator();
        assertTrue(validator.validate("{\"resultcode\":\"200\",\"resultvalue\":{\"number\":\"3\"}}"));
        assertFalse(validator.validate("<html><body>502 Bad Gateway</body></html>"));
        assertFalse(validator.validate("{\"resultcode\":\"200\",\"resultvalue\":{"));
        assertFalse(validator.validate("{\"resultcode\":\"200\"} trailing"));
        assertFalse(validator.validate("{resultcode:'200'}"));
        assertFalse(validator.validate(null));
    }
}
