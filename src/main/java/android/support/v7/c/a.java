package android.support.v7.c;

/**
 * Five int entries; final fixes the array reference only, not its contents.
 */
public final class a
{

    public static final class a_2
    {

        public static final int b = 1;

        public static final int[] a =
        {
            0x010100c4, 0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043
        };

    }

}
