package com.meltator.autoformatedittext;

public final class R {
  private R() {}

  public static final class attr {
    public static final int isDecimal = 2130969095;

    private attr() {}
  }

  public static final class string {
    public static final int app_name = 2131689509;

    private string() {}
  }

  public static final class styleable {
    public static final int[] AutoFormatEditText = new int[] { 2130969095 };

    public static final int AutoFormatEditText_isDecimal = 0;

    private styleable() {}
  }
}
