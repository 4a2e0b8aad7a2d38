package com.lantarix.sdk;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int ic_launcher = 2131099655;

        private drawable() {
        }
    }

    public static final class string {
        public static final int P1 = 2131361792;

        public static final int P10 = 2131361793;

        public static final int P10D = 2131361794;

        public static final int P11 = 2131361795;

        public static final int P11D = 2131361796;

        public static final int P1D = 2131361797;

        public static final int P2 = 2131361798;

        public static final int P2D = 2131361799;

        public static final int P3 = 2131361800;

        public static final int P3D = 2131361801;

        public static final int P4 = 2131361802;

        public static final int P4D = 2131361803;

        public static final int P5 = 2131361804;

        public static final int P5D = 2131361805;

        public static final int P6 = 2131361806;

        public static final int P6D = 2131361807;

        public static final int P7 = 2131361808;

        public static final int P7D = 2131361809;

        public static final int P8 = 2131361810;

        public static final int P8D = 2131361811;

        public static final int P9 = 2131361812;

        public static final int P9D = 2131361813;

        public static final int PP01 = 2131361814;

        public static final int PP02 = 2131361815;

        public static final int PP03 = 2131361816;

        public static final int PP04 = 2131361817;

        public static final int PP05 = 2131361818;

        public static final int PP06 = 2131361819;

        public static final int PP07 = 2131361820;

        public static final int app_name = 2131361822;

        public static final int tips01 = 2131361844;

        public static final int tips02 = 2131361845;

        public static final int tips03 = 2131361846;

        public static final int tips04 = 2131361847;

        public static final int tips05 = 2131361848;

        public static final int tips06 = 2131361849;

        public static final int tips07 = 2131361850;

        public static final int tips08 = 2131361851;

        public static final int tips09 = 2131361852;

        public static final int tips10 = 2131361853;

        public static final int tips11 = 2131361854;

        public static final int tips12 = 2131361855;

        public static final int tips13 = 2131361856;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131427328;

        public static final int AppTheme = 2131427329;

        private style() {
        }
    }
}
