package androidx.viewpager;

public final class R {
  private R() { }

  public static final class attr {
    public static int alpha = 0x7f020027;
    public static int font = 0x7f02007c;
    public static int fontProviderAuthority = 0x7f02007e;
    public static int fontProviderCerts = 0x7f02007f;
    public static int fontProviderFetchStrategy = 0x7f020080;
    public static int fontProviderFetchTimeout = 0x7f020081;
    public static int fontProviderPackage = 0x7f020082;
    public static int fontProviderQuery = 0x7f020083;
    public static int fontStyle = 0x7f020084;
    public static int fontVariationSettings = 0x7f020085;
    public static int fontWeight = 0x7f020086;
    public static int ttcIndex = 0x7f020112;

    private attr() { }
  }

  public static final class color {
    public static int notification_action_color_filter = 0x7f040047;
    public static int notification_icon_bg_color = 0x7f040048;
    public static int ripple_material_light = 0x7f040053;
    public static int secondary_text_default_material_light = 0x7f040055;

    private color() { }
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 0x7f050050;
    public static int compat_button_inset_vertical_material = 0x7f050051;
    public static int compat_button_padding_horizontal_material = 0x7f050052;
    public static int compat_button_padding_vertical_material = 0x7f050053;
    public static int compat_control_corner_material = 0x7f050054;
    public static int compat_notification_large_icon_max_height = 0x7f050055;
    public static int compat_notification_large_icon_max_width = 0x7f050056;
    public static int notification_action_icon_size = 0x7f050060;
    public static int notification_action_text_size = 0x7f050061;
    public static int notification_big_circle_margin = 0x7f050062;
    public static int notification_content_margin_start = 0x7f050063;
    public static int notification_large_icon_height = 0x7f050064;
    public static int notification_large_icon_width = 0x7f050065;
    public static int notification_main_column_padding_top = 0x7f050066;
    public static int notification_media_narrow_margin = 0x7f050067;
    public static int notification_right_icon_size = 0x7f050068;
    public static int notification_right_side_padding_top = 0x7f050069;
    public static int notification_small_icon_background_padding = 0x7f05006a;
    public static int notification_small_icon_size_as_large = 0x7f05006b;
    public static int notification_subtext_size = 0x7f05006c;
    public static int notification_top_pad = 0x7f05006d;
    public static int notification_top_pad_large_text = 0x7f05006e;

    private dimen() { }
  }

  public static final class drawable {
    public static int notification_action_background = 0x7f06006b;
    public static int notification_bg = 0x7f06006c;
    public static int notification_bg_low = 0x7f06006d;
    public static int notification_bg_low_normal = 0x7f06006e;
    public static int notification_bg_low_pressed = 0x7f06006f;
    public static int notification_bg_normal = 0x7f060070;
    public static int notification_bg_normal_pressed = 0x7f060071;
    public static int notification_icon_background = 0x7f060072;
    public static int notification_template_icon_bg = 0x7f060073;
    public static int notification_template_icon_low_bg = 0x7f060074;
    public static int notification_tile_bg = 0x7f060075;
    public static int notify_panel_notification_icon_bg = 0x7f060076;

    private drawable() { }
  }

  public static final class id {
    public static int action_container = 0x7f07002f;
    public static int action_divider = 0x7f070031;
    public static int action_image = 0x7f070032;
    public static int action_text = 0x7f070039;
    public static int actions = 0x7f07003a;
    public static int async = 0x7f070040;
    public static int blocking = 0x7f070042;
    public static int chronometer = 0x7f07004b;
    public static int forever = 0x7f070060;
    public static int icon = 0x7f070064;
    public static int icon_group = 0x7f070065;
    public static int info = 0x7f070068;
    public static int italic = 0x7f07006a;
    public static int line1 = 0x7f07006d;
    public static int line3 = 0x7f07006e;
    public static int normal = 0x7f07007a;
    public static int notification_background = 0x7f07007b;
    public static int notification_main_column = 0x7f07007c;
    public static int notification_main_column_container = 0x7f07007d;
    public static int right_icon = 0x7f070087;
    public static int right_side = 0x7f070088;
    public static int tag_transition_group = 0x7f0700ab;
    public static int tag_unhandled_key_event_manager = 0x7f0700ac;
    public static int tag_unhandled_key_listeners = 0x7f0700ad;
    public static int text = 0x7f0700ae;
    public static int text2 = 0x7f0700af;
    public static int time = 0x7f0700b2;
    public static int title = 0x7f0700b3;

    private id() { }
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum = 0x7f080004;

    private integer() { }
  }

  public static final class layout {
    public static int notification_action = 0x7f0a0020;
    public static int notification_action_tombstone = 0x7f0a0021;
    public static int notification_template_custom_big = 0x7f0a0028;
    public static int notification_template_icon_group = 0x7f0a0029;
    public static int notification_template_part_chronometer = 0x7f0a002d;
    public static int notification_template_part_time = 0x7f0a002e;

    private layout() { }
  }

  public static final class string {
    public static int status_bar_notification_info_overflow = 0x7f0c002f;

    private string() { }
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = 0x7f0d00ee;
    public static int TextAppearance_Compat_Notification_Info = 0x7f0d00ef;
    public static int TextAppearance_Compat_Notification_Line2 = 0x7f0d00f1;
    public static int TextAppearance_Compat_Notification_Time = 0x7f0d00f4;
    public static int TextAppearance_Compat_Notification_Title = 0x7f0d00f6;
    public static int Widget_Compat_NotificationActionContainer = 0x7f0d0165;
    public static int Widget_Compat_NotificationActionText = 0x7f0d0166;

    private style() { }
  }

  public static final class styleable {
    public static int ColorStateListItem_alpha = 2;
    public static int ColorStateListItem_android_alpha = 1;
    public static int ColorStateListItem_android_color = 0;
    public static int FontFamilyFont_android_font = 0;
    public static int FontFamilyFont_android_fontStyle = 2;
    public static int FontFamilyFont_android_fontVariationSettings = 4;
    public static int FontFamilyFont_android_fontWeight = 1;
    public static int FontFamilyFont_android_ttcIndex = 3;
    public static int FontFamilyFont_font = 5;
    public static int FontFamilyFont_fontStyle = 6;
    public static int FontFamilyFont_fontVariationSettings = 7;
    public static int FontFamilyFont_fontWeight = 8;
    public static int FontFamilyFont_ttcIndex = 9;
    public static int FontFamily_fontProviderAuthority = 0;
    public static int FontFamily_fontProviderCerts = 1;
    public static int FontFamily_fontProviderFetchStrategy = 2;
    public static int FontFamily_fontProviderFetchTimeout = 3;
    public static int FontFamily_fontProviderPackage = 4;
    public static int FontFamily_fontProviderQuery = 5;
    public static int GradientColorItem_android_color = 0;
    public static int GradientColorItem_android_offset = 1;
    public static int GradientColor_android_centerColor = 7;
    public static int GradientColor_android_centerX = 3;
    public static int GradientColor_android_centerY = 4;
    public static int GradientColor_android_endColor = 1;
    public static int GradientColor_android_endX = 10;
    public static int GradientColor_android_endY = 11;
    public static int GradientColor_android_gradientRadius = 5;
    public static int GradientColor_android_startColor = 0;
    public static int GradientColor_android_startX = 8;
    public static int GradientColor_android_startY = 9;
    public static int GradientColor_android_tileMode = 6;
    public static int GradientColor_android_type = 2;
    public static int[] ColorStateListItem = { 0x010101a5, 0x0101031f, 0x7f020027 };
    public static int[] FontFamily = { 0x7f02007e, 0x7f02007f, 0x7f020080, 0x7f020081, 0x7f020082, 0x7f020083 };
    public static int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f02007c, 0x7f020084, 0x7f020085, 0x7f020086, 0x7f020112 };
    public static int[] GradientColor = { 0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513 };
    public static int[] GradientColorItem = { 0x010101a5, 0x01010514 };

    private styleable() { }
  }
}
