package com.welrivel.qrcodeview;

public final class R {
	public static final class string {
		public static final int app_name = 0x7f090173;
		public static final int scan_tips = 0x7f0901f8;
		public static final int scan_tips_red = 0x7f0901f9;
	}

	public static final class mipmap {
		public static final int capture = 0x7f030037;
		public static final int scan_flashlight_n = 0x7f0300f3;
		public static final int scan_flashlight_p = 0x7f0300f4;
		public static final int scan_line = 0x7f0300f5;
		public static final int scan_mask = 0x7f0300f6;
		public static final int scan_photo_n = 0x7f0300f7;
		public static final int scan_photo_p = 0x7f0300f8;
	}

	public static final class raw {
		public static final int scan = 0x7f080002;
	}

	public static final class layout {
		public static final int activity_qr_scan = 0x7f04003e;
	}

	public static final class id {
		public static final int qrdecoderview = 0x7f1001aa;
		public static final int capture_scan_line = 0x7f1001ab;
		public static final int tv_tips = 0x7f1001ac;
		public static final int tv_tips_red = 0x7f1001ad;
	}

	public static final class drawable {
		public static final int photo = 0x7f0200df;
		public static final int flashlight = 0x7f020097;
	}
}
