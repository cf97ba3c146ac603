package com.hb.views.pinnedsection;

/**
 * 如果报找不到R.color.XXX的错误就在这里添加
 */
public final class R {

    public static final class color {
        public static final int sidebar_dialog_bg = 2131624013;
        public static final int third_text_color = 2131624016;
        public static final int transparent = 2131624017;
        public static final int view_line = 2131624032;
    }
}
