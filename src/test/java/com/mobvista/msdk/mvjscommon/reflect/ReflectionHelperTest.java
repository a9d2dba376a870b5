package com.mobvista.msdk.mvjscommon.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ReflectionHelperTest {
    @Test
    public void findsAndCallsAMethodByName() throws Throwable {
        ReflectionHelper.ClassWrapper<Object> wrapper = ReflectionHelper.wrapClass(getClass().getClassLoader(), "java.lang.String");
        assertEquals("bc", wrapper.getMethod("substring", int.class).invoke("abc", 1));
        try {
            wrapper.getMethod("noSuchMethod");
            fail();
        } catch (ReflectionHelper.Errors.ReflectionException expected) {
        }
    }
}
