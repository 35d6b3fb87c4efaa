package com.galdebex.granmartnet;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 2131034145;

        public static final int white = 2131034319;

        private color() {}
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131165287;

        public static final int ic_launcher_foreground = 2131165288;

        public static final int logogm = 2131165293;

        private drawable() {}
    }

    public static final class id {
        public static final int WebViewGM = 2131230734;

        public static final int actualizar = 2131230788;

        public static final int b_actualizar = 2131230803;

        public static final int i_logo = 2131230907;

        public static final int lly_desconectado = 2131230930;

        public static final int principal = 2131231015;

        public static final int sv_logo = 2131231083;

        public static final int tv_clic = 2131231134;

        public static final int tv_mensaje = 2131231135;

        private id() {}
    }

    public static final class layout {
        public static final int activity_main = 2131427356;

        private layout() {}
    }

    public static final class menu {
        public static final int menuopciones = 2131492864;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;

        public static final int ic_launcher_background = 2131558401;

        public static final int ic_launcher_foreground = 2131558402;

        public static final int ic_launcher_round = 2131558403;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 2131689499;

        public static final int clic = 2131689508;

        public static final int mensaje = 2131689536;

        public static final int vacio = 2131689579;

        private string() {}
    }

    public static final class style {
        public static final int Theme_GRANmartnet = 2131755425;

        private style() {}
    }
}
