package com.obtenex.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Names a value by the static numeric constant of a class or interface that holds it.
 */
public class EnumToString
{
    public static String toString(Class c, int value)
    {
        return toString(c, value, false);
    }

    public static String toString(Class c, int value, boolean hex)
    {
        return toString(c, value, hex, true);
    }

    /**
     * Gives the name of the first constant equal to value, followed by the number in brackets if
     * withValue is set; without such a constant, the number alone. hex writes the number as 0x...
     */
    public static String toString(Class c, int value, boolean hex, boolean withValue)
    {
        // Integer.toHexString writes lowercase, and negatives in two's complement: -1 gives
        // 0xffffffff.
        String number = hex ? "0x" + Integer.toHexString(value) : Integer.toString(value);
        Field f = find(c, value);
        if (f == null)
            return number;
        return withValue ? f.getName() + " (" + number + ")" : f.getName();
    }

    public static boolean hasValue(Class c, int value)
    {
        return find(c, value) != null;
    }

    private static Field find(Class c, int value)
    {
        Field[] fields = c.getFields();
        // getFields returns only public fields, inherited ones included, in no guaranteed order.
        // When two constants share a value, which one counts as first is not fixed.
        for (int i = 0; i < fields.length; i++)
        {
            Class t = fields[i].getType();
            // long and char constants are never matched.
            if (!Modifier.isStatic(fields[i].getModifiers())
                || (t != int.class && t != short.class && t != byte.class))
                continue;
            try
            {
                // byte and short constants are sign-extended, so a byte constant -1 matches -1,
                // not 255.
                if (((Number)fields[i].get(null)).intValue() == value)
                    return fields[i];
            }
            catch (IllegalAccessException e)
            {
            }
        }
        return null;
    }
}
