/*
 * Holds the integer identifiers of the dimension resources that the appcompat UI code looks up.
 * There is one public static final int per resource, so callers pass a name-checked constant to
 * Android's Resources lookups instead of a raw number. The class has no methods and no state
 * beyond these constants. Each value must equal the matching entry in the app's compiled resource
 * table, or a lookup returns another resource's value or throws Resources.NotFoundException.
 * Because every field is a compile-time constant, javac copies its value into each class that
 * reads it, so a changed value reaches callers only after they are recompiled.
 */
package androidx.appcompat;

/**
 * Being final with only static fields, the class cannot be subclassed, and code reads each
 * identifier through its static field name. The drawable class in this package is used the same
 * way.
 */
public final class R$dimen {
  /**
   * Values rise by one per field in alphabetical name order: 2131165844 here, 2131165845 on the
   * next field, and so on through the action bar group. Code should still read every identifier by
   * name and never add offsets, because the sequence breaks further down.
   */
  public static final int abc_action_bar_content_inset_material = 2131165844;
  
  public static final int abc_action_bar_content_inset_with_nav = 2131165845;
  
  public static final int abc_action_bar_default_height_material = 2131165846;
  
  public static final int abc_action_bar_default_padding_end_material = 2131165847;
  
  public static final int abc_action_bar_default_padding_start_material = 2131165848;
  
  public static final int abc_action_bar_elevation_material = 2131165849;
  
  public static final int abc_action_bar_icon_vertical_padding_material = 2131165850;
  
  public static final int abc_action_bar_overflow_padding_end_material = 2131165851;
  
  public static final int abc_action_bar_overflow_padding_start_material = 2131165852;
  
  public static final int abc_action_bar_stacked_max_height = 2131165853;
  
  public static final int abc_action_bar_stacked_tab_max_width = 2131165854;
  
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165855;
  
  public static final int abc_action_bar_subtitle_top_margin_material = 2131165856;
  
  public static final int abc_action_button_min_height_material = 2131165857;
  
  public static final int abc_action_button_min_width_material = 2131165858;
  
  public static final int abc_action_button_min_width_overflow_material = 2131165859;
  
  public static final int abc_alert_dialog_button_bar_height = 2131165860;
  
  /**
   * A dimension identifier is resolved through Resources.getDimension, getDimensionPixelSize or
   * getDimensionPixelOffset. Handing it to a lookup for another resource type, such as
   * getDrawable, does not give a dimension value.
   */
  public static final int abc_alert_dialog_button_dimen = 2131165861;
  
  public static final int abc_button_inset_horizontal_material = 2131165862;
  
  public static final int abc_button_inset_vertical_material = 2131165863;
  
  public static final int abc_button_padding_horizontal_material = 2131165864;
  
  public static final int abc_button_padding_vertical_material = 2131165865;
  
  public static final int abc_cascading_menus_min_smallest_width = 2131165866;
  
  public static final int abc_config_prefDialogWidth = 2131165867;
  
  public static final int abc_control_corner_material = 2131165868;
  
  public static final int abc_control_inset_material = 2131165869;
  
  public static final int abc_control_padding_material = 2131165870;
  
  public static final int abc_dialog_corner_radius_material = 2131165871;
  
  public static final int abc_dialog_fixed_height_major = 2131165872;
  
  public static final int abc_dialog_fixed_height_minor = 2131165873;
  
  public static final int abc_dialog_fixed_width_major = 2131165874;
  
  public static final int abc_dialog_fixed_width_minor = 2131165875;
  
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165876;
  
  public static final int abc_dialog_list_padding_top_no_title = 2131165877;
  
  public static final int abc_dialog_min_width_major = 2131165878;
  
  public static final int abc_dialog_min_width_minor = 2131165879;
  
  public static final int abc_dialog_padding_material = 2131165880;
  
  public static final int abc_dialog_padding_top_material = 2131165881;
  
  public static final int abc_dialog_title_divider_material = 2131165882;
  
  public static final int abc_disabled_alpha_material_dark = 2131165883;
  
  public static final int abc_disabled_alpha_material_light = 2131165884;
  
  public static final int abc_dropdownitem_icon_width = 2131165885;
  
  public static final int abc_dropdownitem_text_padding_left = 2131165886;
  
  public static final int abc_dropdownitem_text_padding_right = 2131165887;
  
  public static final int abc_edit_text_inset_bottom_material = 2131165888;
  
  public static final int abc_edit_text_inset_horizontal_material = 2131165889;
  
  public static final int abc_edit_text_inset_top_material = 2131165890;
  
  /**
   * The identifier itself carries no size. The number stays the same on every device, and only the
   * value that Resources returns for it depends on the active configuration.
   */
  public static final int abc_floating_window_z = 2131165891;
  
  public static final int abc_list_item_height_large_material = 2131165892;
  
  public static final int abc_list_item_height_material = 2131165893;
  
  public static final int abc_list_item_height_small_material = 2131165894;
  
  public static final int abc_list_item_padding_horizontal_material = 2131165895;
  
  public static final int abc_panel_menu_list_width = 2131165896;
  
  public static final int abc_progress_bar_height_material = 2131165897;
  
  public static final int abc_search_view_preferred_height = 2131165898;
  
  public static final int abc_search_view_preferred_width = 2131165899;
  
  public static final int abc_seekbar_track_background_height_material = 2131165900;
  
  public static final int abc_seekbar_track_progress_height_material = 2131165901;
  
  public static final int abc_select_dialog_padding_start_material = 2131165902;
  
  public static final int abc_switch_padding = 2131165903;
  
  /**
   * Text-size identifiers are resolved the same way as spacing ones. The conversion to pixels
   * happens inside Resources at lookup time, using the current display metrics, so the int stored
   * here never changes with screen density.
   */
  public static final int abc_text_size_body_1_material = 2131165904;
  
  public static final int abc_text_size_body_2_material = 2131165905;
  
  public static final int abc_text_size_button_material = 2131165906;
  
  public static final int abc_text_size_caption_material = 2131165907;
  
  public static final int abc_text_size_display_1_material = 2131165908;
  
  public static final int abc_text_size_display_2_material = 2131165909;
  
  public static final int abc_text_size_display_3_material = 2131165910;
  
  public static final int abc_text_size_display_4_material = 2131165911;
  
  public static final int abc_text_size_headline_material = 2131165912;
  
  public static final int abc_text_size_large_material = 2131165913;
  
  public static final int abc_text_size_medium_material = 2131165914;
  
  public static final int abc_text_size_menu_header_material = 2131165915;
  
  public static final int abc_text_size_menu_material = 2131165916;
  
  public static final int abc_text_size_small_material = 2131165917;
  
  public static final int abc_text_size_subhead_material = 2131165918;
  
  public static final int abc_text_size_subtitle_material_toolbar = 2131165919;
  
  public static final int abc_text_size_title_material = 2131165920;
  
  public static final int abc_text_size_title_material_toolbar = 2131165921;
  
  /**
   * Numbering jumps from 2131165921 on the previous field to 2131165937 here, a step of 16 instead
   * of 1. Any code that computes one identifier from another by arithmetic would land on a
   * different resource.
   */
  public static final int compat_button_inset_horizontal_material = 2131165937;
  
  public static final int compat_button_inset_vertical_material = 2131165938;
  
  public static final int compat_button_padding_horizontal_material = 2131165939;
  
  public static final int compat_button_padding_vertical_material = 2131165940;
  
  public static final int compat_control_corner_material = 2131165941;
  
  public static final int compat_notification_large_icon_max_height = 2131165942;
  
  public static final int compat_notification_large_icon_max_width = 2131165943;
  
  /**
   * Another jump, from 2131165943 to 2131165996, a step of 53. Neighbouring fields in this class
   * are adjacent in name order, not necessarily in value.
   */
  public static final int disabled_alpha_material_dark = 2131165996;
  
  public static final int disabled_alpha_material_light = 2131165997;
  
  public static final int highlight_alpha_material_colored = 2131166012;
  
  public static final int highlight_alpha_material_dark = 2131166013;
  
  public static final int highlight_alpha_material_light = 2131166014;
  
  public static final int hint_alpha_material_dark = 2131166015;
  
  public static final int hint_alpha_material_light = 2131166016;
  
  public static final int hint_pressed_alpha_material_dark = 2131166017;
  
  public static final int hint_pressed_alpha_material_light = 2131166018;
  
  /**
   * The notification identifiers begin at 2131166259, a step of 241 past the previous field's
   * 2131166018. They still belong to the same dimension numbering as every earlier field in this
   * class.
   */
  public static final int notification_action_icon_size = 2131166259;
  
  public static final int notification_action_text_size = 2131166260;
  
  public static final int notification_big_circle_margin = 2131166261;
  
  public static final int notification_content_margin_start = 2131166262;
  
  public static final int notification_large_icon_height = 2131166263;
  
  public static final int notification_large_icon_width = 2131166264;
  
  public static final int notification_main_column_padding_top = 2131166265;
  
  public static final int notification_media_narrow_margin = 2131166266;
  
  public static final int notification_right_icon_size = 2131166267;
  
  public static final int notification_right_side_padding_top = 2131166268;
  
  public static final int notification_small_icon_background_padding = 2131166269;
  
  public static final int notification_small_icon_size_as_large = 2131166270;
  
  public static final int notification_subtext_size = 2131166271;
  
  public static final int notification_top_pad = 2131166272;
  
  public static final int notification_top_pad_large_text = 2131166273;
  
  /**
   * The tooltip group closes the class. Its last value, 2131166323, is the largest here and stays
   * below Integer.MAX_VALUE (2147483647), so every identifier in the class fits in a positive int.
   */
  public static final int tooltip_corner_radius = 2131166316;
  
  public static final int tooltip_horizontal_padding = 2131166317;
  
  public static final int tooltip_margin = 2131166318;
  
  public static final int tooltip_precise_anchor_extra_offset = 2131166319;
  
  public static final int tooltip_precise_anchor_threshold = 2131166320;
  
  public static final int tooltip_vertical_padding = 2131166321;
  
  public static final int tooltip_y_offset_non_touch = 2131166322;
  
  public static final int tooltip_y_offset_touch = 2131166323;
}
