package com.pelledex.xlws.guopan;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int bg_exit_game=0x7f080000;
        public static final int btn_cancel=0x7f080001;
        public static final int btn_ok=0x7f080002;
    }
    public static final class id {
        public static final int action_settings=0x7f020003;
        public static final int btn_cancel=0x7f020002;
        public static final int btn_ok=0x7f020001;
        public static final int exitGameBackground=0x7f020000;
    }
    public static final class layout {
        public static final int activity_main=0x7f090000;
        public static final int shrew_exit_dialog=0x7f090001;
    }
    public static final class menu {
        public static final int main=0x7f100000;
    }
    public static final class string {
        public static final int action_settings=0x7f040001;
        public static final int hello_world=0x7f040002;
        public static final int title_activity_main=0x7f040000;
    }
}
