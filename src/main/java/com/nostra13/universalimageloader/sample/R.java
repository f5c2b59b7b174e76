package com.nostra13.universalimageloader.sample;

public final class R {
 
    public static final class string {
        public static final int app_name = 0x7f0a00b7;
        public static final int label_examples = 0x7f0a017b;
        public static final int title_list = 0x7f0a07ae;
        public static final int title_grid = 0x7f0a07ad;
        public static final int button_list_and_grid = 0x7f0a00c2;
        public static final int button_image_list = 0x7f0a00c0;
        public static final int button_image_grid = 0x7f0a00bf;
        public static final int button_image_pager = 0x7f0a00c1;
        public static final int button_image_gallery = 0x7f0a00be;
        public static final int ac_name_complex = 0x7f0a00b0;
        public static final int ac_name_image_pager = 0x7f0a00b4;
        public static final int ac_name_image_gallery = 0x7f0a00b1;
        public static final int ac_name_image_grid = 0x7f0a00b2;
        public static final int ac_name_image_list = 0x7f0a00b3;

        public static final int menu_item_clear_memory_cache = 0x7f0a077c;
        public static final int menu_item_clear_disc_cache = 0x7f0a077b;
        public static final int menu_item_pause_on_scroll = 0x7f0a077e;
        public static final int menu_item_pause_on_fling = 0x7f0a077d;
        public static final int descr_image = 0x7f0a0166;
        public static final int status_bar_notification_info_overflow = 0x7f0a002d;
    }

    public static final class drawable {
        public static final int ic_empty = 0x7f0200ae;
        public static final int ic_error = 0x7f0200b0;
        public static final int ic_launcher = 0x7f0200bc;
        public static final int ic_stub = 0x7f0200e6;
        public static final int notification_action_background = 0x7f020115;
        public static final int notification_bg = 0x7f020116;
        public static final int notification_bg_low = 0x7f020117;
        public static final int notification_bg_low_normal = 0x7f020118;
        public static final int notification_bg_low_pressed = 0x7f020119;
        public static final int notification_bg_normal = 0x7f02011a;
        public static final int notification_bg_normal_pressed = 0x7f02011b;
        public static final int notification_icon_background = 0x7f02011c;
        public static final int notification_template_icon_bg = 0x7f020149;
        public static final int notification_template_icon_low_bg = 0x7f02014a;
        public static final int notification_tile_bg = 0x7f02011d;
        public static final int notify_panel_notification_icon_bg = 0x7f02011e;
    }

    public static final class layout {
        public static final int ac_complex = 0x7f04001b;
        public static final int ac_home = 0x7f04001c;

        public static final int fr_image_list = 0x7f040047;
        public static final int fr_image_grid = 0x7f040046;
        public static final int item_list_image = 0x7f04006e;
        public static final int fr_image_pager = 0x7f040048;
        public static final int fr_image_gallery = 0x7f040045;
        public static final int item_grid_image = 0x7f04006d;
        public static final int item_gallery_image = 0x7f04006c;
        public static final int item_pager_image = 0x7f04006f;
        public static final int notification_action = 0x7f0400b5;
        public static final int notification_action_tombstone = 0x7f0400b6;
        public static final int notification_media_action = 0x7f0400b8;
        public static final int notification_media_cancel_action = 0x7f0400b9;
        public static final int notification_template_big_media = 0x7f0400ba;
        public static final int notification_template_big_media_custom = 0x7f0400bb;
        public static final int notification_template_big_media_narrow = 0x7f0400bc;
        public static final int notification_template_big_media_narrow_custom = 0x7f0400bd;
        public static final int notification_template_custom_big = 0x7f0400be;
        public static final int notification_template_icon_group = 0x7f0400bf;
        public static final int notification_template_lines_media = 0x7f0400c0;
        public static final int notification_template_media = 0x7f0400c1;
        public static final int notification_template_media_custom = 0x7f0400c2;
        public static final int notification_template_part_chronometer = 0x7f0400c3;
        public static final int notification_template_part_time = 0x7f0400c4;
        public static final int widget = 0x7f0400d4;
    }

    public static final class menu {
        public static final int main_menu = 0x7f130004;
    }
    public static final class xml {

        public static final int widget_provider = 0x7f080002;
    }

    public static final class styleable {

        public static final int[] FontFamily = {
            0x7f01016e, 0x7f01016f, 0x7f010170, 0x7f010171,
            0x7f010172, 0x7f010173
        };
        public static final int[] FontFamilyFont = {
            0x7f010174, 0x7f010175, 0x7f010176
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
    }

    public static final class style {
        public static final int ProgressBarStyle = 0x7f0c0038;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0c0177;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0c00b3;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0c0178;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0c00b8;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0c00b9;
        public static final int TextAppearance_Compat_Notification = 0x7f0c00b2;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0c00b7;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0c00b4;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0c00b5;
        public static final int Widget_Compat_NotificationActionText = 0x7f0c00bb;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0c00ba;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0c00b6;
    }
    public static final class id {

        public static final int action_container = 0x7f11069f;
        public static final int cancel_action = 0x7f1106a5;
        public static final int end_padder = 0x7f1106b2;
        public static final int image = 0x7f11056b;
        public static final int icon_group = 0x7f1106b1;
        public static final int notification_main_column_container = 0x7f1106a9;
        public static final int progress = 0x7f110624;
        public static final int pager = 0x7f110596;
        public static final int pager_title_strip = 0x7f110597;
        public static final int action0 = 0x7f1106a4;
        public static final int text = 0x7f11003d;
        public static final int actions = 0x7f1106b0;
        public static final int text2 = 0x7f11003e;
        public static final int status_bar_latest_event_content = 0x7f1106a6;
        public static final int icon = 0x7f11056e;
        public static final int blocking = 0x7f1100a7;
        public static final int gallery = 0x7f1105de;
        public static final int image_left = 0x7f1106e4;
        public static final int right_side = 0x7f1106ab;
        public static final int normal = 0x7f110056;
        public static final int media_actions = 0x7f1106a7;
        public static final int info = 0x7f1106ad;
        public static final int image_right = 0x7f1106e5;
        public static final int italic = 0x7f1100a9;
        public static final int right_icon = 0x7f1106af;
        public static final int time = 0x7f110095;
        public static final int title = 0x7f110041;
        public static final int notification_background = 0x7f1106ae;
        public static final int action_text = 0x7f1106a1;
        public static final int action_image = 0x7f1106a0;
        public static final int async = 0x7f1100a6;
        public static final int forever = 0x7f1100a8;
        public static final int line3 = 0x7f11000b;
        public static final int loading = 0x7f110625;
        public static final int action_divider = 0x7f1106a8;
        public static final int notification_main_column = 0x7f1106aa;
        public static final int line1 = 0x7f11000a;
        public static final int chronometer = 0x7f1106ac;
        public static final int grid = 0x7f1102e8;
    }
    public static final class dimen {
 
        public static final int notification_subtext_size = 0x7f0b0132;
public static final int notification_action_text_size = 0x7f0b0120;
public static final int notification_content_margin_start = 0x7f0b001e;
public static final int notification_right_side_padding_top = 0x7f0b001b;
public static final int notification_top_pad = 0x7f0b0133;
public static final int notification_small_icon_background_padding = 0x7f0b0130;
public static final int notification_right_icon_size = 0x7f0b012f;
public static final int notification_large_icon_width = 0x7f0b012e;
public static final int notification_small_icon_size_as_large = 0x7f0b0131;
public static final int notification_big_circle_margin = 0x7f0b0122;
public static final int notification_action_icon_size = 0x7f0b011e;
public static final int notification_large_icon_height = 0x7f0b012d;
public static final int notification_media_narrow_margin = 0x7f0b0020;
public static final int notification_top_pad_large_text = 0x7f0b0134;
public static final int notification_main_column_padding_top = 0x7f0b001f;
public static final int compat_button_padding_horizontal_material = 0x7f0b006c;
public static final int compat_control_corner_material = 0x7f0b006e;
public static final int compat_button_inset_vertical_material = 0x7f0b006b;
public static final int compat_button_padding_vertical_material = 0x7f0b006d;
public static final int compat_button_inset_horizontal_material = 0x7f0b006a; }

    public static final class color {
        public static final int notification_action_color_filter = 0x7f0f0000;
        public static final int ripple_material_light = 0x7f0f01e1;
        public static final int secondary_text_default_material_light = 0x7f0f01e3;
        public static final int notification_icon_bg_color = 0x7f0f01ce;
        public static final int secondary_text_default_material_dark = 0x7f0f01e2;
        public static final int notification_material_background_media_default_color = 0x7f0f01cf;
        public static final int primary_text_default_material_dark = 0x7f0f01d8;

    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f0d0000;

    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 0x7f0e000a;
public static final int cancel_button_image_alpha = 0x7f0e0005; 

    }    public static final class attr {
 
        public static final int fontProviderPackage = 0x7f01016f;

public static final int fontStyle = 0x7f010174;
public static final int fontProviderCerts = 0x7f010171;
public static final int fontProviderFetchStrategy = 0x7f010172;
public static final int fontWeight = 0x7f010176;
public static final int fontProviderQuery = 0x7f010170;
public static final int fontProviderFetchTimeout = 0x7f010173;
public static final int fontProviderAuthority = 0x7f01016e;
public static final int font = 0x7f010175; 
		
    }
}
