/*
 * Checks every field of each class nested in R: the top byte of each int id must be 0x7f, the
 * second byte must be shared within a class but unique across classes, and no id may repeat.
 */
package com.galdaria.androidcommon.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class RTest {

    @Test
    public void idsCarryPackageByteOneTypeBytePerClassAndNoRepeats() throws Exception {
        Class<?>[] types = R.class.getDeclaredClasses();
        assertEquals(11, types.length);
        Map<Integer, String> typeOfTypeByte = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : types) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                // getInt(null) reads a static int, so any instance or non-int field throws and
                // fails the test.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // For example, 0x7f040012 yields type byte 0x04.
                int idTypeByte = (id >>> 16) & 0xff;
                assertEquals(name, 0x7f, id >>> 24);
                // The first field fixes the class's byte, and the map catches another class
                // already holding it.
                if (typeByte == null) {
                    typeByte = idTypeByte;
                    String other = typeOfTypeByte.put(typeByte, type.getSimpleName());
                    assertNull(name + " shares its type byte with " + other, other);
                }
                assertEquals(name, typeByte.intValue(), idTypeByte);
                // The set spans all classes, so cross-class duplicates also fail.
                assertTrue(name + " repeats an id", ids.add(id));
            }
            assertNotNull(type.getSimpleName() + " has no ids", typeByte);
        }
    }
}
