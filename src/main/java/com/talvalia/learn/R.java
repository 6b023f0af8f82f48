package com.talvalia.learn;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int transparent = 0x7f050006;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_klar_logo = 0x7f070009;

    public static int ic_klar_logo_clear = 0x7f07000a;

    public static int ic_launcher = 0x7f07000b;

    public static int ic_launcher_background = 0x7f07000c;

    public static int ic_launcher_fg = 0x7f07000d;

    public static int ic_launcher_legacy = 0x7f07000e;

    public static int ic_notif = 0x7f07000f;
  }

  public static final class font {
    private font() {}

    public static int vazirmatn_bold = 0x7f080000;

    public static int vazirmatn_medium = 0x7f080001;

    public static int vazirmatn_regular = 0x7f080002;

    public static int vazirmatn_semibold = 0x7f080003;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0c0000;

    public static int ic_launcher_round = 0x7f0c0001;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f0d0001;
  }

  public static final class style {
    private style() {}

    public static int Theme_TalvaLia = 0x7f0e0011;
  }

  public static final class xml {
    private xml() {}

    public static int network_security_config = 0x7f100000;
  }
}
