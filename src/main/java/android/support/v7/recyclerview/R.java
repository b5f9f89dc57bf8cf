package android.support.v7.recyclerview;

/**
 * The recycler view library's attributes: RecyclerView lists android:orientation and the library's
 * four attributes, and RecyclerView_layoutManager is layoutManager's index in that list.
 */
public final class R
{

    public static final class styleable
    {

        public static final int RecyclerView_layoutManager = 1;

        public static final int[] RecyclerView =
        {
            0x010100c4, 0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043
        };

    }

}
