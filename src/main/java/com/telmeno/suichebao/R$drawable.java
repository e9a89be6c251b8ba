/*
 * Maps drawable resource names to the integer IDs that Android's resource system uses to find each
 * image, shape or selector at run time. Every field is a static int assigned once, when the class
 * is initialised, and nothing in this class reads or changes it afterwards. Callers hand a field's
 * value to platform calls such as Resources.getDrawable or ImageView.setImageResource, or compare
 * it with an ID they already hold. All values share the upper half 0x7f08 and increase in the
 * character order of the field names, so that order decides where the numbered frame sequences
 * land.
 */
package com.telmeno.suichebao;

/**
 * Final with a private constructor, so it serves only as a holder for the static IDs below and can
 * be neither subclassed nor instantiated.
 */
public final class R$drawable {
  /**
   * The fields are static but not final, so they are not compile-time constants. Java rejects them
   * as case labels in a switch, which means code that branches on a drawable ID has to compare
   * against these fields with if/else. Every value starts with 0x7f08 and only the low 16 bits
   * differ, here 0x00ab. None of the values is 0, which Android treats as "no resource".
   */
  public static int telmeno_common_right = 0x7f0800ab;

  /**
   * Holds 0x7f0800ac, one above the previous field, because no other name sorts between the two;
   * neighbouring IDs are adjacent only in that situation.
   */
  public static int telmeno_common_title_return_click = 0x7f0800ac;

  public static int telmeno_commonicon_selectall_focus = 0x7f0800ad;

  public static int telmeno_commonicon_selectall_nofocus = 0x7f0800ae;

  /**
   * Names are compared character by character, so "itemtv" sorts before "main" and this field gets
   * the lower value, 0x7f0800af against 0x7f0800b0 for the next field.
   */
  public static int telmeno_itemtvchangecolor_whitetogray = 0x7f0800af;

  public static int telmeno_main_connect_tvcolor_change = 0x7f0800b0;

  public static int telmeno_select_icon = 0x7f0800b1;

  public static int telmeno_unselect_icon = 0x7f0800b2;

  /**
   * The value jumps from 0x7f0800b2 in the previous field to 0x7f0800b5 here. IDs are unique and
   * increasing but not contiguous, so one drawable's ID must never be derived by adding an offset
   * to a neighbour's.
   */
  public static int backstyle_search = 0x7f0800b5;

  public static int backstyle_search_white = 0x7f0800b6;

  /**
   * Holds 0x7f0800b7, directly after backstyle_search_white (0x7f0800b6), since "bg" sorts after
   * "backstyle" on the second letter.
   */
  public static int bg_white_rounded_stroke = 0x7f0800b7;

  /**
   * The box_select and box_unselect pair differ only in the "select" and "unselect" words, and the
   * pair sits in that order (0x7f0800b8, 0x7f0800b9) because 's' sorts before 'u'.
   */
  public static int box_select_blue = 0x7f0800b8;

  public static int box_unselect_black = 0x7f0800b9;

  /**
   * A second gap appears here: the previous field is 0x7f0800b9 and this one is 0x7f0800c4, a step
   * of 11. It confirms that positions in this list and numeric distances between IDs are
   * unrelated.
   */
  public static int card_chart_green_2 = 0x7f0800c4;

  public static int card_chart_yellow_2 = 0x7f0800c5;

  /**
   * card_style_bg_4 and card_style_bg_6 are consecutive (0x7f0800c6, 0x7f0800c7) even though their
   * suffixes skip 5. A suffix number therefore cannot be turned into an ID offset.
   */
  public static int card_style_bg_4 = 0x7f0800c6;

  public static int card_style_bg_6 = 0x7f0800c7;

  public static int diagnoicreportstart_china = 0x7f080118;

  public static int diagnoicreportstopred_china = 0x7f080119;

  /**
   * The three dialog_message fields sort as left, one, right by their final word, giving
   * 0x7f08011b, 0x7f08011c and 0x7f08011d. Code that picks one by button count or side has to name
   * the field directly instead of relying on this order.
   */
  public static int dialog_message_left_button = 0x7f08011b;

  public static int dialog_message_one_button = 0x7f08011c;

  public static int dialog_message_right_button = 0x7f08011d;

  /**
   * Holds 0x7f08011e and sits among the d-names only because "divider" sorts between "dialog" and
   * "dot"; the value carries no grouping meaning.
   */
  public static int divider = 0x7f08011e;

  public static int dot_circle_shape = 0x7f08011f;

  public static int edittext_bg_selector = 0x7f080120;

  /**
   * The et_ fields come before ethintstyle_blue because '_' (0x5F) sorts before 'h' (0x68). The
   * three et_ fields run 0x7f080122 to 0x7f080124, and the "et" field follows at 0x7f080125.
   */
  public static int et_transparent = 0x7f080122;

  /**
   * et_underline_selected and et_underline_unselected are adjacent, with selected first because
   * 's' sorts before 'u'. Any toggle between them has to swap the two fields explicitly.
   */
  public static int et_underline_selected = 0x7f080123;

  public static int et_underline_unselected = 0x7f080124;

  public static int ethintstyle_blue = 0x7f080125;

  /**
   * The four fault_level fields run from 0x7f080177 to 0x7f08017a. The "normal" entry comes last
   * because digits sort before letters. A table that picks these by level has to list them
   * explicitly and cannot assume "normal" sits at offset zero from fault_level_1.
   */
  public static int fault_level_1 = 0x7f080177;

  public static int fault_level_2 = 0x7f080178;

  public static int fault_level_3 = 0x7f080179;

  public static int fault_level_normal = 0x7f08017a;

  /**
   * Starts the ic_ block at 0x7f08017d after a gap of two values from fault_level_normal. This
   * block runs until ic_vs_bg at 0x7f0802f4.
   */
  public static int ic_abnormal = 0x7f08017d;

  public static int ic_add_image = 0x7f08017e;

  /**
   * ic_all_selected and ic_all_unselect form a pair at 0x7f08017f and 0x7f080180. Their endings
   * differ ("selected" against "unselect"), so any name built from a state flag has to match each
   * spelling exactly.
   */
  public static int ic_all_selected = 0x7f08017f;

  public static int ic_all_unselect = 0x7f080180;

  public static int ic_arrow_down = 0x7f080182;

  /**
   * The next and previous arrows are adjacent (0x7f080183, 0x7f080184) because "next" sorts before
   * "pre". Both keep the "_ch" ending as part of the resource name.
   */
  public static int ic_arrow_next_ch = 0x7f080183;

  public static int ic_arrow_pre_ch = 0x7f080184;

  /**
   * ic_audio and ic_audio_placeholder are consecutive because a name that is a prefix of another
   * always sorts first. The same rule puts ic_back before ic_back_gray and ic_back_white.
   */
  public static int ic_audio = 0x7f080185;

  public static int ic_audio_placeholder = 0x7f080186;

  public static int ic_back = 0x7f080189;

  public static int ic_back_gray = 0x7f08018a;

  public static int ic_back_white = 0x7f08018b;

  /**
   * The eight ic_basic_func fields hold consecutive values from 0x7f08018c for 1 to 0x7f080193 for
   * 8. Single digits sort in numeric order, so here the suffix and the ID rise together. That
   * holds only because no other name falls between them, and it is not guaranteed if entries
   * change.
   */
  public static int ic_basic_func_1 = 0x7f08018c;

  public static int ic_basic_func_2 = 0x7f08018d;

  public static int ic_basic_func_3 = 0x7f08018e;

  public static int ic_basic_func_4 = 0x7f08018f;

  public static int ic_basic_func_5 = 0x7f080190;

  public static int ic_basic_func_6 = 0x7f080191;

  public static int ic_basic_func_7 = 0x7f080192;

  public static int ic_basic_func_8 = 0x7f080193;

  public static int ic_car_series = 0x7f080194;

  public static int ic_circle_progress_speed = 0x7f080196;

  public static int ic_common_clear = 0x7f080199;

  public static int ic_common_help_blue = 0x7f08019a;

  public static int ic_common_rescan = 0x7f08019b;

  /**
   * The ic_commonsystem names end in literal eight-digit lowercase hex text, and that text is part
   * of the resource name. A lookup by name has to reproduce it exactly, as in "0x0000000a" and not
   * "0xA" or "10". The suffix and the field's own value are unrelated: suffix 0x00000001 maps to
   * 0x7f08019c.
   */
  public static int ic_commonsystem_0x00000001 = 0x7f08019c;

  public static int ic_commonsystem_0x00000002 = 0x7f08019d;

  public static int ic_commonsystem_0x00000003 = 0x7f08019e;

  public static int ic_commonsystem_0x00000004 = 0x7f08019f;

  public static int ic_commonsystem_0x00000005 = 0x7f0801a0;

  public static int ic_commonsystem_0x00000006 = 0x7f0801a1;

  public static int ic_commonsystem_0x00000007 = 0x7f0801a2;

  public static int ic_commonsystem_0x00000008 = 0x7f0801a3;

  public static int ic_commonsystem_0x00000009 = 0x7f0801a4;

  /**
   * Lowercase hex letters sort after the digits, so suffix 0x0000000a follows 0x00000009 here and
   * its ID continues the run at 0x7f0801a5.
   */
  public static int ic_commonsystem_0x0000000a = 0x7f0801a5;

  public static int ic_commonsystem_0x0000000b = 0x7f0801a6;

  public static int ic_commonsystem_0x0000000c = 0x7f0801a7;

  public static int ic_commonsystem_0x0000000d = 0x7f0801a8;

  public static int ic_commonsystem_0x0000000e = 0x7f0801a9;

  public static int ic_commonsystem_0x0000000f = 0x7f0801aa;

  /**
   * The suffixes jump from 0x0000000f to 0x00000015, while the IDs simply continue from 0x7f0801aa
   * to 0x7f0801ab. There is no field for suffixes 0x10 to 0x14, so a name lookup for those finds
   * nothing.
   */
  public static int ic_commonsystem_0x00000015 = 0x7f0801ab;

  public static int ic_commonsystem_0x00000016 = 0x7f0801ac;

  public static int ic_commonsystem_0x00000017 = 0x7f0801ad;

  public static int ic_commonsystem_0x00000018 = 0x7f0801ae;

  public static int ic_commonsystem_0x00000019 = 0x7f0801af;

  public static int ic_commonsystem_0x00000025 = 0x7f0801b0;

  public static int ic_commonsystem_0x00000035 = 0x7f0801b1;

  public static int ic_commonsystem_0x00000044 = 0x7f0801b2;

  public static int ic_commonsystem_0x00000045 = 0x7f0801b3;

  public static int ic_commonsystem_0x00000046 = 0x7f0801b4;

  public static int ic_commonsystem_0x00000061 = 0x7f0801b5;

  /**
   * Suffix 0x0000008c sorts before 0x00008118 because the sixth hex digit '0' is lower than '8'.
   * String order happens to agree with numeric order here only because every suffix has the same
   * width.
   */
  public static int ic_commonsystem_0x0000008c = 0x7f0801b6;

  /**
   * This is the last ic_commonsystem entry at 0x7f0801b7. The next field, ic_data_flow_blue, takes
   * 0x7f0801b8 without a gap.
   */
  public static int ic_commonsystem_0x00008118 = 0x7f0801b7;

  public static int ic_data_flow_blue = 0x7f0801b8;

  public static int ic_delete = 0x7f0801b9;

  /**
   * The three ic_diagnostic_head fields are consecutive from 0x7f0801ba to 0x7f0801bc. The next
   * value, for ic_editor, is 0x7f0801bf, two higher than one step would give.
   */
  public static int ic_diagnostic_head_1 = 0x7f0801ba;

  public static int ic_diagnostic_head_2 = 0x7f0801bb;

  public static int ic_diagnostic_head_3 = 0x7f0801bc;

  public static int ic_editor = 0x7f0801bf;

  public static int ic_filter = 0x7f0801c0;

  /**
   * The six ic_fuel_type fields run from 0x7f0801c1 for 1 to 0x7f0801c6 for 6. As with
   * ic_basic_func, single-digit suffixes keep them in numeric order.
   */
  public static int ic_fuel_type_1 = 0x7f0801c1;

  public static int ic_fuel_type_2 = 0x7f0801c2;

  public static int ic_fuel_type_3 = 0x7f0801c3;

  public static int ic_fuel_type_4 = 0x7f0801c4;

  public static int ic_fuel_type_5 = 0x7f0801c5;

  public static int ic_fuel_type_6 = 0x7f0801c6;

  /**
   * A gap of 0x21 separates ic_fuel_type_6 (0x7f0801c6) from this field (0x7f0801e7).
   * ic_home_selected and ic_home_unselect are not adjacent because ic_home_special_car,
   * ic_home_speed_board and ic_home_temp sort between them.
   */
  public static int ic_home_selected = 0x7f0801e7;

  public static int ic_home_special_car = 0x7f0801e8;

  public static int ic_home_speed_board = 0x7f0801e9;

  public static int ic_home_temp = 0x7f0801ea;

  public static int ic_home_unselect = 0x7f0801eb;

  /**
   * The doubled "ic_ic_" prefix is part of the resource name. Sorted as written, it falls between
   * ic_home_unselect and ic_image_placeholder, at 0x7f0801ec.
   */
  public static int ic_ic_report_category_special_car_fault_code = 0x7f0801ec;

  public static int ic_image_placeholder = 0x7f0801ed;

  public static int ic_item_delete = 0x7f0801ee;

  /**
   * ic_launcher_background and ic_launcher_foreground are separate drawables at 0x7f0801f0 and
   * 0x7f0801f1, each with its own ID.
   */
  public static int ic_launcher_background = 0x7f0801f0;

  public static int ic_launcher_foreground = 0x7f0801f1;

  /**
   * The three ic_level fields (0x7f0801f2 to 0x7f0801f4) are separate from the fault_level fields,
   * which have different names and values.
   */
  public static int ic_level_1 = 0x7f0801f2;

  public static int ic_level_2 = 0x7f0801f3;

  public static int ic_level_3 = 0x7f0801f4;

  public static int ic_menu_special_func = 0x7f0801fe;

  /**
   * ic_mine_selected and ic_mine_unselect repeat the selected/unselect spelling of the ic_home
   * pair. They are adjacent because no other ic_mine name sorts between them.
   */
  public static int ic_mine_selected = 0x7f0801ff;

  public static int ic_mine_unselect = 0x7f080200;

  public static int ic_more = 0x7f080201;

  /**
   * The value jumps from 0x7f080201 for ic_more to 0x7f080287 here, a difference of 0x86, or 134.
   * This is the largest gap in the ic_ block.
   */
  public static int ic_next = 0x7f080287;

  public static int ic_normal = 0x7f080288;

  public static int ic_not_connect_device = 0x7f080289;

  public static int ic_pause_red = 0x7f08028a;

  public static int ic_question = 0x7f08028b;

  public static int ic_real_time_value_blue_bg = 0x7f08028c;

  public static int ic_report_battery_check = 0x7f08028d;

  public static int ic_report_category_fault_code = 0x7f08028e;

  public static int ic_report_category_freeze_frame = 0x7f08028f;

  public static int ic_right_top = 0x7f080290;

  public static int ic_selected_dialog = 0x7f080292;

  public static int ic_share = 0x7f080293;

  /**
   * The four ic_special_all_system fields are consecutive, 0x7f080294 to 0x7f080297, in the order
   * of their single-digit suffixes.
   */
  public static int ic_special_all_system_1 = 0x7f080294;

  public static int ic_special_all_system_2 = 0x7f080295;

  public static int ic_special_all_system_3 = 0x7f080296;

  public static int ic_special_all_system_4 = 0x7f080297;

  public static int ic_special_brand_default = 0x7f080298;

  public static int ic_special_car = 0x7f080299;

  /**
   * The ic_special_car fields fall in character order: cur_car, deep_dect, fast_dect, root_bg,
   * root_item_bg. ic_special_car itself comes first because it is a prefix of all of them.
   */
  public static int ic_special_car_cur_car = 0x7f08029a;

  public static int ic_special_car_deep_dect = 0x7f08029b;

  public static int ic_special_car_fast_dect = 0x7f08029c;

  public static int ic_special_car_root_bg = 0x7f08029d;

  public static int ic_special_car_root_item_bg = 0x7f08029e;

  public static int ic_special_country_default = 0x7f08029f;

  public static int ic_special_dect_report = 0x7f0802a0;

  public static int ic_special_exit = 0x7f0802a1;

  /**
   * The ic_special_func names use the same eight-digit lowercase hex suffix text as
   * ic_commonsystem. Unlike that group, these suffixes run without a break from 0x00000001 to
   * 0x00000033, 51 fields, with IDs 0x7f0802a2 through 0x7f0802d4.
   */
  public static int ic_special_func_0x00000001 = 0x7f0802a2;

  public static int ic_special_func_0x00000002 = 0x7f0802a3;

  public static int ic_special_func_0x00000003 = 0x7f0802a4;

  public static int ic_special_func_0x00000004 = 0x7f0802a5;

  public static int ic_special_func_0x00000005 = 0x7f0802a6;

  public static int ic_special_func_0x00000006 = 0x7f0802a7;

  public static int ic_special_func_0x00000007 = 0x7f0802a8;

  public static int ic_special_func_0x00000008 = 0x7f0802a9;

  public static int ic_special_func_0x00000009 = 0x7f0802aa;

  public static int ic_special_func_0x0000000a = 0x7f0802ab;

  public static int ic_special_func_0x0000000b = 0x7f0802ac;

  public static int ic_special_func_0x0000000c = 0x7f0802ad;

  public static int ic_special_func_0x0000000d = 0x7f0802ae;

  public static int ic_special_func_0x0000000e = 0x7f0802af;

  public static int ic_special_func_0x0000000f = 0x7f0802b0;

  /**
   * Suffix 0x00000010 follows 0x0000000f because, at the same width, '1' in the seventh digit
   * outranks '0'. Its ID, 0x7f0802b1, is one above the previous field's.
   */
  public static int ic_special_func_0x00000010 = 0x7f0802b1;

  public static int ic_special_func_0x00000011 = 0x7f0802b2;

  public static int ic_special_func_0x00000012 = 0x7f0802b3;

  public static int ic_special_func_0x00000013 = 0x7f0802b4;

  public static int ic_special_func_0x00000014 = 0x7f0802b5;

  public static int ic_special_func_0x00000015 = 0x7f0802b6;

  public static int ic_special_func_0x00000016 = 0x7f0802b7;

  public static int ic_special_func_0x00000017 = 0x7f0802b8;

  public static int ic_special_func_0x00000018 = 0x7f0802b9;

  public static int ic_special_func_0x00000019 = 0x7f0802ba;

  public static int ic_special_func_0x0000001a = 0x7f0802bb;

  public static int ic_special_func_0x0000001b = 0x7f0802bc;

  public static int ic_special_func_0x0000001c = 0x7f0802bd;

  public static int ic_special_func_0x0000001d = 0x7f0802be;

  public static int ic_special_func_0x0000001e = 0x7f0802bf;

  public static int ic_special_func_0x0000001f = 0x7f0802c0;

  public static int ic_special_func_0x00000020 = 0x7f0802c1;

  public static int ic_special_func_0x00000021 = 0x7f0802c2;

  public static int ic_special_func_0x00000022 = 0x7f0802c3;

  public static int ic_special_func_0x00000023 = 0x7f0802c4;

  public static int ic_special_func_0x00000024 = 0x7f0802c5;

  public static int ic_special_func_0x00000025 = 0x7f0802c6;

  public static int ic_special_func_0x00000026 = 0x7f0802c7;

  public static int ic_special_func_0x00000027 = 0x7f0802c8;

  public static int ic_special_func_0x00000028 = 0x7f0802c9;

  public static int ic_special_func_0x00000029 = 0x7f0802ca;

  public static int ic_special_func_0x0000002a = 0x7f0802cb;

  public static int ic_special_func_0x0000002b = 0x7f0802cc;

  public static int ic_special_func_0x0000002c = 0x7f0802cd;

  public static int ic_special_func_0x0000002d = 0x7f0802ce;

  public static int ic_special_func_0x0000002e = 0x7f0802cf;

  public static int ic_special_func_0x0000002f = 0x7f0802d0;

  public static int ic_special_func_0x00000030 = 0x7f0802d1;

  public static int ic_special_func_0x00000031 = 0x7f0802d2;

  public static int ic_special_func_0x00000032 = 0x7f0802d3;

  /**
   * This is the last numbered ic_special_func at 0x7f0802d4. ic_special_func_notice follows at
   * 0x7f0802d5 because letters sort after the digit-led "0x" suffixes.
   */
  public static int ic_special_func_0x00000033 = 0x7f0802d4;

  public static int ic_special_func_notice = 0x7f0802d5;

  public static int ic_special_line = 0x7f0802d6;

  /**
   * The ic_special_menu_root suffixes sort as text: 1, 10, 14, 15, 16, 17, 18, 2, 4 and then 5 to
   * 9. root_10 (0x7f0802d8) therefore sits between root_1 (0x7f0802d7) and root_2 (0x7f0802de).
   * There are no fields for 3, 11, 12 or 13, so getIdentifier returns 0 for those names.
   */
  public static int ic_special_menu_root_1 = 0x7f0802d7;

  public static int ic_special_menu_root_10 = 0x7f0802d8;

  public static int ic_special_menu_root_14 = 0x7f0802d9;

  public static int ic_special_menu_root_15 = 0x7f0802da;

  public static int ic_special_menu_root_16 = 0x7f0802db;

  public static int ic_special_menu_root_17 = 0x7f0802dc;

  public static int ic_special_menu_root_18 = 0x7f0802dd;

  /**
   * root_2 takes 0x7f0802de only after all the two-digit suffixes that begin with '1'. Its value
   * is seven higher than root_1 even though the suffixes differ by one.
   */
  public static int ic_special_menu_root_2 = 0x7f0802de;

  public static int ic_special_menu_root_4 = 0x7f0802df;

  public static int ic_special_menu_root_5 = 0x7f0802e0;

  public static int ic_special_menu_root_6 = 0x7f0802e1;

  public static int ic_special_menu_root_7 = 0x7f0802e2;

  public static int ic_special_menu_root_8 = 0x7f0802e3;

  /**
   * root_9 closes the group at 0x7f0802e4, and ic_special_tips follows at 0x7f0802e5.
   */
  public static int ic_special_menu_root_9 = 0x7f0802e4;

  public static int ic_special_tips = 0x7f0802e5;

  /**
   * The two steering wheel position fields are consecutive (0x7f0802e6, 0x7f0802e7), numbered 1
   * and 2 with no zero entry.
   */
  public static int ic_steering_wheel_position_1 = 0x7f0802e6;

  public static int ic_steering_wheel_position_2 = 0x7f0802e7;

  public static int ic_triangle = 0x7f0802e8;

  public static int ic_unselected_dialog = 0x7f0802ea;

  public static int ic_video = 0x7f0802eb;

  /**
   * ic_vs_bg closes the ic_ block at 0x7f0802f4. The icon_ block that starts next is distinct
   * because "ic_" sorts before "ico" on the third character.
   */
  public static int ic_vs_bg = 0x7f0802f4;

  public static int icon_add = 0x7f0802f5;

  public static int icon_add_today_oil_price = 0x7f0802f6;

  /**
   * The sixty icon_air_flow_frame fields, numbered 0 to 59, occupy 0x7f0802f7 to 0x7f080332
   * without gaps. The suffixes are not zero-padded, so they sort as text: frame_1 is 0x7f0802f8,
   * frame_10 is 0x7f0802f9 and frame_2 is only 0x7f080303. An animation built from these has to
   * list or look up frames by suffix number, because ID order is not playback order.
   */
  public static int icon_air_flow_frame_0 = 0x7f0802f7;

  public static int icon_air_flow_frame_1 = 0x7f0802f8;

  public static int icon_air_flow_frame_10 = 0x7f0802f9;

  public static int icon_air_flow_frame_11 = 0x7f0802fa;

  public static int icon_air_flow_frame_12 = 0x7f0802fb;

  public static int icon_air_flow_frame_13 = 0x7f0802fc;

  public static int icon_air_flow_frame_14 = 0x7f0802fd;

  public static int icon_air_flow_frame_15 = 0x7f0802fe;

  public static int icon_air_flow_frame_16 = 0x7f0802ff;

  public static int icon_air_flow_frame_17 = 0x7f080300;

  public static int icon_air_flow_frame_18 = 0x7f080301;

  public static int icon_air_flow_frame_19 = 0x7f080302;

  /**
   * frame_2 lands after frame_19 because the text "2" sorts after every suffix that begins with
   * '1'. Its ID, 0x7f080303, is twelve above frame_1's.
   */
  public static int icon_air_flow_frame_2 = 0x7f080303;

  public static int icon_air_flow_frame_20 = 0x7f080304;

  public static int icon_air_flow_frame_21 = 0x7f080305;

  public static int icon_air_flow_frame_22 = 0x7f080306;

  public static int icon_air_flow_frame_23 = 0x7f080307;

  public static int icon_air_flow_frame_24 = 0x7f080308;

  public static int icon_air_flow_frame_25 = 0x7f080309;

  public static int icon_air_flow_frame_26 = 0x7f08030a;

  public static int icon_air_flow_frame_27 = 0x7f08030b;

  public static int icon_air_flow_frame_28 = 0x7f08030c;

  public static int icon_air_flow_frame_29 = 0x7f08030d;

  public static int icon_air_flow_frame_3 = 0x7f08030e;

  public static int icon_air_flow_frame_30 = 0x7f08030f;

  public static int icon_air_flow_frame_31 = 0x7f080310;

  public static int icon_air_flow_frame_32 = 0x7f080311;

  public static int icon_air_flow_frame_33 = 0x7f080312;

  public static int icon_air_flow_frame_34 = 0x7f080313;

  public static int icon_air_flow_frame_35 = 0x7f080314;

  public static int icon_air_flow_frame_36 = 0x7f080315;

  public static int icon_air_flow_frame_37 = 0x7f080316;

  public static int icon_air_flow_frame_38 = 0x7f080317;

  public static int icon_air_flow_frame_39 = 0x7f080318;

  public static int icon_air_flow_frame_4 = 0x7f080319;

  public static int icon_air_flow_frame_40 = 0x7f08031a;

  public static int icon_air_flow_frame_41 = 0x7f08031b;

  public static int icon_air_flow_frame_42 = 0x7f08031c;

  public static int icon_air_flow_frame_43 = 0x7f08031d;

  public static int icon_air_flow_frame_44 = 0x7f08031e;

  public static int icon_air_flow_frame_45 = 0x7f08031f;

  public static int icon_air_flow_frame_46 = 0x7f080320;

  public static int icon_air_flow_frame_47 = 0x7f080321;

  public static int icon_air_flow_frame_48 = 0x7f080322;

  public static int icon_air_flow_frame_49 = 0x7f080323;

  public static int icon_air_flow_frame_5 = 0x7f080324;

  public static int icon_air_flow_frame_50 = 0x7f080325;

  public static int icon_air_flow_frame_51 = 0x7f080326;

  public static int icon_air_flow_frame_52 = 0x7f080327;

  public static int icon_air_flow_frame_53 = 0x7f080328;

  public static int icon_air_flow_frame_54 = 0x7f080329;

  public static int icon_air_flow_frame_55 = 0x7f08032a;

  public static int icon_air_flow_frame_56 = 0x7f08032b;

  public static int icon_air_flow_frame_57 = 0x7f08032c;

  public static int icon_air_flow_frame_58 = 0x7f08032d;

  public static int icon_air_flow_frame_59 = 0x7f08032e;

  public static int icon_air_flow_frame_6 = 0x7f08032f;

  public static int icon_air_flow_frame_7 = 0x7f080330;

  public static int icon_air_flow_frame_8 = 0x7f080331;

  /**
   * frame_9 holds the highest value of the sequence, 0x7f080332, even though frame_59 is the
   * highest suffix.
   */
  public static int icon_air_flow_frame_9 = 0x7f080332;

  public static int icon_air_mass_flow = 0x7f080333;

  public static int icon_alarm_setting = 0x7f080334;

  public static int icon_anim_cover = 0x7f080335;

  public static int icon_arrows_time = 0x7f080336;

  public static int icon_telmeno_search = 0x7f080337;

  public static int icon_background_knowledge = 0x7f080338;

  /**
   * The twenty-four icon_bat_frame_abnormal fields, numbered 0 to 23, occupy 0x7f080339 to
   * 0x7f080350 in text order of their suffixes. For example, frame_10 holds 0x7f08033b and frame_2
   * holds 0x7f080345.
   */
  public static int icon_bat_frame_abnormal_0 = 0x7f080339;

  public static int icon_bat_frame_abnormal_1 = 0x7f08033a;

  public static int icon_bat_frame_abnormal_10 = 0x7f08033b;

  public static int icon_bat_frame_abnormal_11 = 0x7f08033c;

  public static int icon_bat_frame_abnormal_12 = 0x7f08033d;

  public static int icon_bat_frame_abnormal_13 = 0x7f08033e;

  public static int icon_bat_frame_abnormal_14 = 0x7f08033f;

  public static int icon_bat_frame_abnormal_15 = 0x7f080340;

  public static int icon_bat_frame_abnormal_16 = 0x7f080341;

  public static int icon_bat_frame_abnormal_17 = 0x7f080342;

  public static int icon_bat_frame_abnormal_18 = 0x7f080343;

  public static int icon_bat_frame_abnormal_19 = 0x7f080344;

  public static int icon_bat_frame_abnormal_2 = 0x7f080345;

  public static int icon_bat_frame_abnormal_20 = 0x7f080346;

  public static int icon_bat_frame_abnormal_21 = 0x7f080347;

  public static int icon_bat_frame_abnormal_22 = 0x7f080348;

  public static int icon_bat_frame_abnormal_23 = 0x7f080349;

  public static int icon_bat_frame_abnormal_3 = 0x7f08034a;

  public static int icon_bat_frame_abnormal_4 = 0x7f08034b;

  public static int icon_bat_frame_abnormal_5 = 0x7f08034c;

  public static int icon_bat_frame_abnormal_6 = 0x7f08034d;

  public static int icon_bat_frame_abnormal_7 = 0x7f08034e;

  public static int icon_bat_frame_abnormal_8 = 0x7f08034f;

  public static int icon_bat_frame_abnormal_9 = 0x7f080350;

  /**
   * The normal battery frames are a separate twenty-four-field sequence, 0x7f080351 to 0x7f080368,
   * directly after the abnormal ones because "abnormal" sorts before "normal". The same suffix in
   * the two sets always differs by 0x18 here (frame_0: 0x7f080339 and 0x7f080351), but that holds
   * only while both sets stay the same size.
   */
  public static int icon_bat_frame_normal_0 = 0x7f080351;

  public static int icon_bat_frame_normal_1 = 0x7f080352;

  public static int icon_bat_frame_normal_10 = 0x7f080353;

  public static int icon_bat_frame_normal_11 = 0x7f080354;

  public static int icon_bat_frame_normal_12 = 0x7f080355;

  public static int icon_bat_frame_normal_13 = 0x7f080356;

  public static int icon_bat_frame_normal_14 = 0x7f080357;

  public static int icon_bat_frame_normal_15 = 0x7f080358;

  public static int icon_bat_frame_normal_16 = 0x7f080359;

  public static int icon_bat_frame_normal_17 = 0x7f08035a;

  public static int icon_bat_frame_normal_18 = 0x7f08035b;

  public static int icon_bat_frame_normal_19 = 0x7f08035c;

  public static int icon_bat_frame_normal_2 = 0x7f08035d;

  public static int icon_bat_frame_normal_20 = 0x7f08035e;

  public static int icon_bat_frame_normal_21 = 0x7f08035f;

  public static int icon_bat_frame_normal_22 = 0x7f080360;

  public static int icon_bat_frame_normal_23 = 0x7f080361;

  public static int icon_bat_frame_normal_3 = 0x7f080362;

  public static int icon_bat_frame_normal_4 = 0x7f080363;

  public static int icon_bat_frame_normal_5 = 0x7f080364;

  public static int icon_bat_frame_normal_6 = 0x7f080365;

  public static int icon_bat_frame_normal_7 = 0x7f080366;

  public static int icon_bat_frame_normal_8 = 0x7f080367;

  public static int icon_bat_frame_normal_9 = 0x7f080368;

  /**
   * icon_battery_abnormal, icon_battery_check and icon_battery_normal are single drawables apart
   * from the frame sequences, and they sort after them because "bat_" precedes "batt".
   */
  public static int icon_battery_abnormal = 0x7f080369;

  public static int icon_battery_check = 0x7f08036a;

  public static int icon_battery_normal = 0x7f08036b;

  public static int icon_bg_popup_window = 0x7f08036c;

  public static int icon_bg_stroke_button = 0x7f08036d;

  /**
   * The icon_car_frame sequence is numbered 1 to 241 with no frame 0. Its 241 fields run from
   * 0x7f08036e to 0x7f08045e in text order of the suffixes. frame_1 is 0x7f08036e, frame_10 is
   * 0x7f08036f and frame_100 is 0x7f080370, so neither ID order nor field order matches frame
   * order.
   */
  public static int icon_car_frame_1 = 0x7f08036e;

  public static int icon_car_frame_10 = 0x7f08036f;

  /**
   * The three-digit suffixes 100 to 199 sort between "10" and "11", which is why frame_100 takes
   * 0x7f080370 right after frame_10.
   */
  public static int icon_car_frame_100 = 0x7f080370;

  public static int icon_car_frame_101 = 0x7f080371;

  public static int icon_car_frame_102 = 0x7f080372;

  public static int icon_car_frame_103 = 0x7f080373;

  public static int icon_car_frame_104 = 0x7f080374;

  public static int icon_car_frame_105 = 0x7f080375;

  public static int icon_car_frame_106 = 0x7f080376;

  public static int icon_car_frame_107 = 0x7f080377;

  public static int icon_car_frame_108 = 0x7f080378;

  public static int icon_car_frame_109 = 0x7f080379;

  public static int icon_car_frame_11 = 0x7f08037a;

  public static int icon_car_frame_110 = 0x7f08037b;

  public static int icon_car_frame_111 = 0x7f08037c;

  public static int icon_car_frame_112 = 0x7f08037d;

  public static int icon_car_frame_113 = 0x7f08037e;

  public static int icon_car_frame_114 = 0x7f08037f;

  public static int icon_car_frame_115 = 0x7f080380;

  public static int icon_car_frame_116 = 0x7f080381;

  public static int icon_car_frame_117 = 0x7f080382;

  public static int icon_car_frame_118 = 0x7f080383;

  public static int icon_car_frame_119 = 0x7f080384;

  public static int icon_car_frame_12 = 0x7f080385;

  public static int icon_car_frame_120 = 0x7f080386;

  public static int icon_car_frame_121 = 0x7f080387;

  public static int icon_car_frame_122 = 0x7f080388;

  public static int icon_car_frame_123 = 0x7f080389;

  public static int icon_car_frame_124 = 0x7f08038a;

  public static int icon_car_frame_125 = 0x7f08038b;

  public static int icon_car_frame_126 = 0x7f08038c;

  public static int icon_car_frame_127 = 0x7f08038d;

  public static int icon_car_frame_128 = 0x7f08038e;

  public static int icon_car_frame_129 = 0x7f08038f;

  public static int icon_car_frame_13 = 0x7f080390;

  public static int icon_car_frame_130 = 0x7f080391;

  public static int icon_car_frame_131 = 0x7f080392;

  public static int icon_car_frame_132 = 0x7f080393;

  public static int icon_car_frame_133 = 0x7f080394;

  public static int icon_car_frame_134 = 0x7f080395;

  public static int icon_car_frame_135 = 0x7f080396;

  public static int icon_car_frame_136 = 0x7f080397;

  public static int icon_car_frame_137 = 0x7f080398;

  public static int icon_car_frame_138 = 0x7f080399;

  public static int icon_car_frame_139 = 0x7f08039a;

  public static int icon_car_frame_14 = 0x7f08039b;

  public static int icon_car_frame_140 = 0x7f08039c;

  public static int icon_car_frame_141 = 0x7f08039d;

  public static int icon_car_frame_142 = 0x7f08039e;

  public static int icon_car_frame_143 = 0x7f08039f;

  public static int icon_car_frame_144 = 0x7f0803a0;

  public static int icon_car_frame_145 = 0x7f0803a1;

  public static int icon_car_frame_146 = 0x7f0803a2;

  public static int icon_car_frame_147 = 0x7f0803a3;

  public static int icon_car_frame_148 = 0x7f0803a4;

  public static int icon_car_frame_149 = 0x7f0803a5;

  public static int icon_car_frame_15 = 0x7f0803a6;

  public static int icon_car_frame_150 = 0x7f0803a7;

  public static int icon_car_frame_151 = 0x7f0803a8;

  public static int icon_car_frame_152 = 0x7f0803a9;

  public static int icon_car_frame_153 = 0x7f0803aa;

  public static int icon_car_frame_154 = 0x7f0803ab;

  public static int icon_car_frame_155 = 0x7f0803ac;

  public static int icon_car_frame_156 = 0x7f0803ad;

  public static int icon_car_frame_157 = 0x7f0803ae;

  public static int icon_car_frame_158 = 0x7f0803af;

  public static int icon_car_frame_159 = 0x7f0803b0;

  public static int icon_car_frame_16 = 0x7f0803b1;

  public static int icon_car_frame_160 = 0x7f0803b2;

  public static int icon_car_frame_161 = 0x7f0803b3;

  public static int icon_car_frame_162 = 0x7f0803b4;

  public static int icon_car_frame_163 = 0x7f0803b5;

  public static int icon_car_frame_164 = 0x7f0803b6;

  public static int icon_car_frame_165 = 0x7f0803b7;

  public static int icon_car_frame_166 = 0x7f0803b8;

  public static int icon_car_frame_167 = 0x7f0803b9;

  public static int icon_car_frame_168 = 0x7f0803ba;

  public static int icon_car_frame_169 = 0x7f0803bb;

  public static int icon_car_frame_17 = 0x7f0803bc;

  public static int icon_car_frame_170 = 0x7f0803bd;

  public static int icon_car_frame_171 = 0x7f0803be;

  public static int icon_car_frame_172 = 0x7f0803bf;

  public static int icon_car_frame_173 = 0x7f0803c0;

  public static int icon_car_frame_174 = 0x7f0803c1;

  public static int icon_car_frame_175 = 0x7f0803c2;

  public static int icon_car_frame_176 = 0x7f0803c3;

  public static int icon_car_frame_177 = 0x7f0803c4;

  public static int icon_car_frame_178 = 0x7f0803c5;

  public static int icon_car_frame_179 = 0x7f0803c6;

  public static int icon_car_frame_18 = 0x7f0803c7;

  public static int icon_car_frame_180 = 0x7f0803c8;

  public static int icon_car_frame_181 = 0x7f0803c9;

  public static int icon_car_frame_182 = 0x7f0803ca;

  public static int icon_car_frame_183 = 0x7f0803cb;

  public static int icon_car_frame_184 = 0x7f0803cc;

  public static int icon_car_frame_185 = 0x7f0803cd;

  public static int icon_car_frame_186 = 0x7f0803ce;

  public static int icon_car_frame_187 = 0x7f0803cf;

  public static int icon_car_frame_188 = 0x7f0803d0;

  public static int icon_car_frame_189 = 0x7f0803d1;

  public static int icon_car_frame_19 = 0x7f0803d2;

  public static int icon_car_frame_190 = 0x7f0803d3;

  public static int icon_car_frame_191 = 0x7f0803d4;

  public static int icon_car_frame_192 = 0x7f0803d5;

  public static int icon_car_frame_193 = 0x7f0803d6;

  public static int icon_car_frame_194 = 0x7f0803d7;

  public static int icon_car_frame_195 = 0x7f0803d8;

  public static int icon_car_frame_196 = 0x7f0803d9;

  public static int icon_car_frame_197 = 0x7f0803da;

  public static int icon_car_frame_198 = 0x7f0803db;

  public static int icon_car_frame_199 = 0x7f0803dc;

  /**
   * frame_2 takes 0x7f0803dd, after all 111 suffixes that begin with '1' (1, 10 to 19 and 100 to
   * 199).
   */
  public static int icon_car_frame_2 = 0x7f0803dd;

  public static int icon_car_frame_20 = 0x7f0803de;

  /**
   * The 200-series runs only up to 241, so after frame_20 come frame_200 to frame_209, then
   * frame_21 and frame_210 to frame_219, and so on up to frame_24, frame_240 and frame_241.
   */
  public static int icon_car_frame_200 = 0x7f0803df;

  public static int icon_car_frame_201 = 0x7f0803e0;

  public static int icon_car_frame_202 = 0x7f0803e1;

  public static int icon_car_frame_203 = 0x7f0803e2;

  public static int icon_car_frame_204 = 0x7f0803e3;

  public static int icon_car_frame_205 = 0x7f0803e4;

  public static int icon_car_frame_206 = 0x7f0803e5;

  public static int icon_car_frame_207 = 0x7f0803e6;

  public static int icon_car_frame_208 = 0x7f0803e7;

  public static int icon_car_frame_209 = 0x7f0803e8;

  public static int icon_car_frame_21 = 0x7f0803e9;

  public static int icon_car_frame_210 = 0x7f0803ea;

  public static int icon_car_frame_211 = 0x7f0803eb;

  public static int icon_car_frame_212 = 0x7f0803ec;

  public static int icon_car_frame_213 = 0x7f0803ed;

  public static int icon_car_frame_214 = 0x7f0803ee;

  public static int icon_car_frame_215 = 0x7f0803ef;

  public static int icon_car_frame_216 = 0x7f0803f0;

  public static int icon_car_frame_217 = 0x7f0803f1;

  public static int icon_car_frame_218 = 0x7f0803f2;

  public static int icon_car_frame_219 = 0x7f0803f3;

  public static int icon_car_frame_22 = 0x7f0803f4;

  public static int icon_car_frame_220 = 0x7f0803f5;

  public static int icon_car_frame_221 = 0x7f0803f6;

  public static int icon_car_frame_222 = 0x7f0803f7;

  public static int icon_car_frame_223 = 0x7f0803f8;

  public static int icon_car_frame_224 = 0x7f0803f9;

  public static int icon_car_frame_225 = 0x7f0803fa;

  public static int icon_car_frame_226 = 0x7f0803fb;

  public static int icon_car_frame_227 = 0x7f0803fc;

  public static int icon_car_frame_228 = 0x7f0803fd;

  public static int icon_car_frame_229 = 0x7f0803fe;

  public static int icon_car_frame_23 = 0x7f0803ff;

  public static int icon_car_frame_230 = 0x7f080400;

  public static int icon_car_frame_231 = 0x7f080401;

  public static int icon_car_frame_232 = 0x7f080402;

  public static int icon_car_frame_233 = 0x7f080403;

  public static int icon_car_frame_234 = 0x7f080404;

  public static int icon_car_frame_235 = 0x7f080405;

  public static int icon_car_frame_236 = 0x7f080406;

  public static int icon_car_frame_237 = 0x7f080407;

  public static int icon_car_frame_238 = 0x7f080408;

  public static int icon_car_frame_239 = 0x7f080409;

  public static int icon_car_frame_24 = 0x7f08040a;

  public static int icon_car_frame_240 = 0x7f08040b;

  public static int icon_car_frame_241 = 0x7f08040c;

  /**
   * frame_25 (0x7f08040d) follows frame_241 (0x7f08040c) directly, because there is no frame_250.
   */
  public static int icon_car_frame_25 = 0x7f08040d;

  public static int icon_car_frame_26 = 0x7f08040e;

  public static int icon_car_frame_27 = 0x7f08040f;

  public static int icon_car_frame_28 = 0x7f080410;

  public static int icon_car_frame_29 = 0x7f080411;

  public static int icon_car_frame_3 = 0x7f080412;

  public static int icon_car_frame_30 = 0x7f080413;

  public static int icon_car_frame_31 = 0x7f080414;

  public static int icon_car_frame_32 = 0x7f080415;

  public static int icon_car_frame_33 = 0x7f080416;

  public static int icon_car_frame_34 = 0x7f080417;

  public static int icon_car_frame_35 = 0x7f080418;

  public static int icon_car_frame_36 = 0x7f080419;

  public static int icon_car_frame_37 = 0x7f08041a;

  public static int icon_car_frame_38 = 0x7f08041b;

  public static int icon_car_frame_39 = 0x7f08041c;

  public static int icon_car_frame_4 = 0x7f08041d;

  public static int icon_car_frame_40 = 0x7f08041e;

  public static int icon_car_frame_41 = 0x7f08041f;

  public static int icon_car_frame_42 = 0x7f080420;

  public static int icon_car_frame_43 = 0x7f080421;

  public static int icon_car_frame_44 = 0x7f080422;

  public static int icon_car_frame_45 = 0x7f080423;

  public static int icon_car_frame_46 = 0x7f080424;

  public static int icon_car_frame_47 = 0x7f080425;

  public static int icon_car_frame_48 = 0x7f080426;

  public static int icon_car_frame_49 = 0x7f080427;

  public static int icon_car_frame_5 = 0x7f080428;

  public static int icon_car_frame_50 = 0x7f080429;

  public static int icon_car_frame_51 = 0x7f08042a;

  public static int icon_car_frame_52 = 0x7f08042b;

  public static int icon_car_frame_53 = 0x7f08042c;

  public static int icon_car_frame_54 = 0x7f08042d;

  public static int icon_car_frame_55 = 0x7f08042e;

  public static int icon_car_frame_56 = 0x7f08042f;

  public static int icon_car_frame_57 = 0x7f080430;

  public static int icon_car_frame_58 = 0x7f080431;

  public static int icon_car_frame_59 = 0x7f080432;

  public static int icon_car_frame_6 = 0x7f080433;

  public static int icon_car_frame_60 = 0x7f080434;

  public static int icon_car_frame_61 = 0x7f080435;

  public static int icon_car_frame_62 = 0x7f080436;

  public static int icon_car_frame_63 = 0x7f080437;

  public static int icon_car_frame_64 = 0x7f080438;

  public static int icon_car_frame_65 = 0x7f080439;

  public static int icon_car_frame_66 = 0x7f08043a;

  public static int icon_car_frame_67 = 0x7f08043b;

  public static int icon_car_frame_68 = 0x7f08043c;

  public static int icon_car_frame_69 = 0x7f08043d;

  public static int icon_car_frame_7 = 0x7f08043e;

  public static int icon_car_frame_70 = 0x7f08043f;

  public static int icon_car_frame_71 = 0x7f080440;

  public static int icon_car_frame_72 = 0x7f080441;

  public static int icon_car_frame_73 = 0x7f080442;

  public static int icon_car_frame_74 = 0x7f080443;

  public static int icon_car_frame_75 = 0x7f080444;

  public static int icon_car_frame_76 = 0x7f080445;

  public static int icon_car_frame_77 = 0x7f080446;

  public static int icon_car_frame_78 = 0x7f080447;

  public static int icon_car_frame_79 = 0x7f080448;

  public static int icon_car_frame_8 = 0x7f080449;

  public static int icon_car_frame_80 = 0x7f08044a;

  public static int icon_car_frame_81 = 0x7f08044b;

  public static int icon_car_frame_82 = 0x7f08044c;

  public static int icon_car_frame_83 = 0x7f08044d;

  public static int icon_car_frame_84 = 0x7f08044e;

  public static int icon_car_frame_85 = 0x7f08044f;

  public static int icon_car_frame_86 = 0x7f080450;

  public static int icon_car_frame_87 = 0x7f080451;

  public static int icon_car_frame_88 = 0x7f080452;

  public static int icon_car_frame_89 = 0x7f080453;

  public static int icon_car_frame_9 = 0x7f080454;

  public static int icon_car_frame_90 = 0x7f080455;

  public static int icon_car_frame_91 = 0x7f080456;

  public static int icon_car_frame_92 = 0x7f080457;

  public static int icon_car_frame_93 = 0x7f080458;

  public static int icon_car_frame_94 = 0x7f080459;

  public static int icon_car_frame_95 = 0x7f08045a;

  public static int icon_car_frame_96 = 0x7f08045b;

  public static int icon_car_frame_97 = 0x7f08045c;

  public static int icon_car_frame_98 = 0x7f08045d;

  /**
   * frame_99 holds the last value of the sequence, 0x7f08045e, even though 241 is the highest
   * suffix.
   */
  public static int icon_car_frame_99 = 0x7f08045e;

  /**
   * icon_carbon_check sorts after icon_car_frame because '_' (0x5F) precedes 'b' in "car_" against
   * "carb", and before the carbon frames because "c" precedes "f" in "check" against "frame".
   */
  public static int icon_carbon_check = 0x7f08045f;

  /**
   * The forty-eight icon_carbon_frame fields, numbered 0 to 47, run from 0x7f080460 to 0x7f08048f
   * in text order. frame_1 is 0x7f080461, frame_10 is 0x7f080462 and frame_2 is 0x7f08046c.
   */
  public static int icon_carbon_frame_0 = 0x7f080460;

  public static int icon_carbon_frame_1 = 0x7f080461;

  public static int icon_carbon_frame_10 = 0x7f080462;

  public static int icon_carbon_frame_11 = 0x7f080463;

  public static int icon_carbon_frame_12 = 0x7f080464;

  public static int icon_carbon_frame_13 = 0x7f080465;

  public static int icon_carbon_frame_14 = 0x7f080466;

  public static int icon_carbon_frame_15 = 0x7f080467;

  public static int icon_carbon_frame_16 = 0x7f080468;

  public static int icon_carbon_frame_17 = 0x7f080469;

  public static int icon_carbon_frame_18 = 0x7f08046a;

  public static int icon_carbon_frame_19 = 0x7f08046b;

  public static int icon_carbon_frame_2 = 0x7f08046c;

  public static int icon_carbon_frame_20 = 0x7f08046d;

  public static int icon_carbon_frame_21 = 0x7f08046e;

  public static int icon_carbon_frame_22 = 0x7f08046f;

  public static int icon_carbon_frame_23 = 0x7f080470;

  public static int icon_carbon_frame_24 = 0x7f080471;

  public static int icon_carbon_frame_25 = 0x7f080472;

  public static int icon_carbon_frame_26 = 0x7f080473;

  public static int icon_carbon_frame_27 = 0x7f080474;

  public static int icon_carbon_frame_28 = 0x7f080475;

  public static int icon_carbon_frame_29 = 0x7f080476;

  public static int icon_carbon_frame_3 = 0x7f080477;

  public static int icon_carbon_frame_30 = 0x7f080478;

  public static int icon_carbon_frame_31 = 0x7f080479;

  public static int icon_carbon_frame_32 = 0x7f08047a;

  public static int icon_carbon_frame_33 = 0x7f08047b;

  public static int icon_carbon_frame_34 = 0x7f08047c;

  public static int icon_carbon_frame_35 = 0x7f08047d;

  public static int icon_carbon_frame_36 = 0x7f08047e;

  public static int icon_carbon_frame_37 = 0x7f08047f;

  public static int icon_carbon_frame_38 = 0x7f080480;

  public static int icon_carbon_frame_39 = 0x7f080481;

  public static int icon_carbon_frame_4 = 0x7f080482;

  public static int icon_carbon_frame_40 = 0x7f080483;

  public static int icon_carbon_frame_41 = 0x7f080484;

  public static int icon_carbon_frame_42 = 0x7f080485;

  public static int icon_carbon_frame_43 = 0x7f080486;

  public static int icon_carbon_frame_44 = 0x7f080487;

  public static int icon_carbon_frame_45 = 0x7f080488;

  public static int icon_carbon_frame_46 = 0x7f080489;

  public static int icon_carbon_frame_47 = 0x7f08048a;

  public static int icon_carbon_frame_5 = 0x7f08048b;

  public static int icon_carbon_frame_6 = 0x7f08048c;

  public static int icon_carbon_frame_7 = 0x7f08048d;

  public static int icon_carbon_frame_8 = 0x7f08048e;

  public static int icon_carbon_frame_9 = 0x7f08048f;

  /**
   * The icon_carmaker fields are numbered 1 to 200 with no separator before the number and no zero
   * entry. The 200 consecutive values run from 0x7f080490 to 0x7f080557. Text order puts
   * icon_carmaker10 and icon_carmaker100 directly after icon_carmaker1, so an ID cannot be
   * computed from a carmaker number.
   */
  public static int icon_carmaker1 = 0x7f080490;

  public static int icon_carmaker10 = 0x7f080491;

  public static int icon_carmaker100 = 0x7f080492;

  public static int icon_carmaker101 = 0x7f080493;

  public static int icon_carmaker102 = 0x7f080494;

  public static int icon_carmaker103 = 0x7f080495;

  public static int icon_carmaker104 = 0x7f080496;

  public static int icon_carmaker105 = 0x7f080497;

  public static int icon_carmaker106 = 0x7f080498;

  public static int icon_carmaker107 = 0x7f080499;

  public static int icon_carmaker108 = 0x7f08049a;

  public static int icon_carmaker109 = 0x7f08049b;

  public static int icon_carmaker11 = 0x7f08049c;

  public static int icon_carmaker110 = 0x7f08049d;

  public static int icon_carmaker111 = 0x7f08049e;

  public static int icon_carmaker112 = 0x7f08049f;

  public static int icon_carmaker113 = 0x7f0804a0;

  public static int icon_carmaker114 = 0x7f0804a1;

  public static int icon_carmaker115 = 0x7f0804a2;

  public static int icon_carmaker116 = 0x7f0804a3;

  public static int icon_carmaker117 = 0x7f0804a4;

  public static int icon_carmaker118 = 0x7f0804a5;

  public static int icon_carmaker119 = 0x7f0804a6;

  public static int icon_carmaker12 = 0x7f0804a7;

  public static int icon_carmaker120 = 0x7f0804a8;

  public static int icon_carmaker121 = 0x7f0804a9;

  public static int icon_carmaker122 = 0x7f0804aa;

  public static int icon_carmaker123 = 0x7f0804ab;

  public static int icon_carmaker124 = 0x7f0804ac;

  public static int icon_carmaker125 = 0x7f0804ad;

  public static int icon_carmaker126 = 0x7f0804ae;

  public static int icon_carmaker127 = 0x7f0804af;

  public static int icon_carmaker128 = 0x7f0804b0;

  public static int icon_carmaker129 = 0x7f0804b1;

  public static int icon_carmaker13 = 0x7f0804b2;

  public static int icon_carmaker130 = 0x7f0804b3;

  public static int icon_carmaker131 = 0x7f0804b4;

  public static int icon_carmaker132 = 0x7f0804b5;

  public static int icon_carmaker133 = 0x7f0804b6;

  public static int icon_carmaker134 = 0x7f0804b7;

  public static int icon_carmaker135 = 0x7f0804b8;

  public static int icon_carmaker136 = 0x7f0804b9;

  public static int icon_carmaker137 = 0x7f0804ba;

  public static int icon_carmaker138 = 0x7f0804bb;

  public static int icon_carmaker139 = 0x7f0804bc;

  public static int icon_carmaker14 = 0x7f0804bd;

  public static int icon_carmaker140 = 0x7f0804be;

  public static int icon_carmaker141 = 0x7f0804bf;

  public static int icon_carmaker142 = 0x7f0804c0;

  public static int icon_carmaker143 = 0x7f0804c1;

  public static int icon_carmaker144 = 0x7f0804c2;

  public static int icon_carmaker145 = 0x7f0804c3;

  public static int icon_carmaker146 = 0x7f0804c4;

  public static int icon_carmaker147 = 0x7f0804c5;

  public static int icon_carmaker148 = 0x7f0804c6;

  public static int icon_carmaker149 = 0x7f0804c7;

  public static int icon_carmaker15 = 0x7f0804c8;

  public static int icon_carmaker150 = 0x7f0804c9;

  public static int icon_carmaker151 = 0x7f0804ca;

  public static int icon_carmaker152 = 0x7f0804cb;

  public static int icon_carmaker153 = 0x7f0804cc;

  public static int icon_carmaker154 = 0x7f0804cd;

  public static int icon_carmaker155 = 0x7f0804ce;

  public static int icon_carmaker156 = 0x7f0804cf;

  public static int icon_carmaker157 = 0x7f0804d0;

  public static int icon_carmaker158 = 0x7f0804d1;

  public static int icon_carmaker159 = 0x7f0804d2;

  public static int icon_carmaker16 = 0x7f0804d3;

  public static int icon_carmaker160 = 0x7f0804d4;

  public static int icon_carmaker161 = 0x7f0804d5;

  public static int icon_carmaker162 = 0x7f0804d6;

  public static int icon_carmaker163 = 0x7f0804d7;

  public static int icon_carmaker164 = 0x7f0804d8;

  public static int icon_carmaker165 = 0x7f0804d9;

  public static int icon_carmaker166 = 0x7f0804da;

  public static int icon_carmaker167 = 0x7f0804db;

  public static int icon_carmaker168 = 0x7f0804dc;

  public static int icon_carmaker169 = 0x7f0804dd;

  public static int icon_carmaker17 = 0x7f0804de;

  public static int icon_carmaker170 = 0x7f0804df;

  public static int icon_carmaker171 = 0x7f0804e0;

  public static int icon_carmaker172 = 0x7f0804e1;

  public static int icon_carmaker173 = 0x7f0804e2;

  public static int icon_carmaker174 = 0x7f0804e3;

  public static int icon_carmaker175 = 0x7f0804e4;

  public static int icon_carmaker176 = 0x7f0804e5;

  public static int icon_carmaker177 = 0x7f0804e6;

  public static int icon_carmaker178 = 0x7f0804e7;

  public static int icon_carmaker179 = 0x7f0804e8;

  public static int icon_carmaker18 = 0x7f0804e9;

  public static int icon_carmaker180 = 0x7f0804ea;

  public static int icon_carmaker181 = 0x7f0804eb;

  public static int icon_carmaker182 = 0x7f0804ec;

  public static int icon_carmaker183 = 0x7f0804ed;

  public static int icon_carmaker184 = 0x7f0804ee;

  public static int icon_carmaker185 = 0x7f0804ef;

  public static int icon_carmaker186 = 0x7f0804f0;

  public static int icon_carmaker187 = 0x7f0804f1;

  public static int icon_carmaker188 = 0x7f0804f2;

  public static int icon_carmaker189 = 0x7f0804f3;

  public static int icon_carmaker19 = 0x7f0804f4;

  public static int icon_carmaker190 = 0x7f0804f5;

  public static int icon_carmaker191 = 0x7f0804f6;

  public static int icon_carmaker192 = 0x7f0804f7;

  public static int icon_carmaker193 = 0x7f0804f8;

  public static int icon_carmaker194 = 0x7f0804f9;

  public static int icon_carmaker195 = 0x7f0804fa;

  public static int icon_carmaker196 = 0x7f0804fb;

  public static int icon_carmaker197 = 0x7f0804fc;

  public static int icon_carmaker198 = 0x7f0804fd;

  public static int icon_carmaker199 = 0x7f0804fe;

  /**
   * icon_carmaker2 takes 0x7f0804ff, after every name whose digits begin with '1': 1, 10 to 19 and
   * 100 to 199.
   */
  public static int icon_carmaker2 = 0x7f0804ff;

  public static int icon_carmaker20 = 0x7f080500;

  /**
   * icon_carmaker200 sits between icon_carmaker20 and icon_carmaker21 at 0x7f080501. It is the
   * only three-digit suffix that starts with '2'.
   */
  public static int icon_carmaker200 = 0x7f080501;

  public static int icon_carmaker21 = 0x7f080502;

  public static int icon_carmaker22 = 0x7f080503;

  public static int icon_carmaker23 = 0x7f080504;

  public static int icon_carmaker24 = 0x7f080505;

  public static int icon_carmaker25 = 0x7f080506;

  public static int icon_carmaker26 = 0x7f080507;

  public static int icon_carmaker27 = 0x7f080508;

  public static int icon_carmaker28 = 0x7f080509;

  public static int icon_carmaker29 = 0x7f08050a;

  public static int icon_carmaker3 = 0x7f08050b;

  public static int icon_carmaker30 = 0x7f08050c;

  public static int icon_carmaker31 = 0x7f08050d;

  public static int icon_carmaker32 = 0x7f08050e;

  public static int icon_carmaker33 = 0x7f08050f;

  public static int icon_carmaker34 = 0x7f080510;

  public static int icon_carmaker35 = 0x7f080511;

  public static int icon_carmaker36 = 0x7f080512;

  public static int icon_carmaker37 = 0x7f080513;

  public static int icon_carmaker38 = 0x7f080514;

  public static int icon_carmaker39 = 0x7f080515;

  public static int icon_carmaker4 = 0x7f080516;

  public static int icon_carmaker40 = 0x7f080517;

  public static int icon_carmaker41 = 0x7f080518;

  public static int icon_carmaker42 = 0x7f080519;

  public static int icon_carmaker43 = 0x7f08051a;

  public static int icon_carmaker44 = 0x7f08051b;

  public static int icon_carmaker45 = 0x7f08051c;

  public static int icon_carmaker46 = 0x7f08051d;

  public static int icon_carmaker47 = 0x7f08051e;

  public static int icon_carmaker48 = 0x7f08051f;

  public static int icon_carmaker49 = 0x7f080520;

  public static int icon_carmaker5 = 0x7f080521;

  public static int icon_carmaker50 = 0x7f080522;

  public static int icon_carmaker51 = 0x7f080523;

  public static int icon_carmaker52 = 0x7f080524;

  public static int icon_carmaker53 = 0x7f080525;

  public static int icon_carmaker54 = 0x7f080526;

  public static int icon_carmaker55 = 0x7f080527;

  public static int icon_carmaker56 = 0x7f080528;

  public static int icon_carmaker57 = 0x7f080529;

  public static int icon_carmaker58 = 0x7f08052a;

  public static int icon_carmaker59 = 0x7f08052b;

  public static int icon_carmaker6 = 0x7f08052c;

  public static int icon_carmaker60 = 0x7f08052d;

  public static int icon_carmaker61 = 0x7f08052e;

  public static int icon_carmaker62 = 0x7f08052f;

  public static int icon_carmaker63 = 0x7f080530;

  public static int icon_carmaker64 = 0x7f080531;

  public static int icon_carmaker65 = 0x7f080532;

  public static int icon_carmaker66 = 0x7f080533;

  public static int icon_carmaker67 = 0x7f080534;

  public static int icon_carmaker68 = 0x7f080535;

  public static int icon_carmaker69 = 0x7f080536;

  public static int icon_carmaker7 = 0x7f080537;

  public static int icon_carmaker70 = 0x7f080538;

  public static int icon_carmaker71 = 0x7f080539;

  public static int icon_carmaker72 = 0x7f08053a;

  public static int icon_carmaker73 = 0x7f08053b;

  public static int icon_carmaker74 = 0x7f08053c;

  public static int icon_carmaker75 = 0x7f08053d;

  public static int icon_carmaker76 = 0x7f08053e;

  public static int icon_carmaker77 = 0x7f08053f;

  public static int icon_carmaker78 = 0x7f080540;

  public static int icon_carmaker79 = 0x7f080541;

  public static int icon_carmaker8 = 0x7f080542;

  public static int icon_carmaker80 = 0x7f080543;

  public static int icon_carmaker81 = 0x7f080544;

  public static int icon_carmaker82 = 0x7f080545;

  public static int icon_carmaker83 = 0x7f080546;

  public static int icon_carmaker84 = 0x7f080547;

  public static int icon_carmaker85 = 0x7f080548;

  public static int icon_carmaker86 = 0x7f080549;

  public static int icon_carmaker87 = 0x7f08054a;

  public static int icon_carmaker88 = 0x7f08054b;

  public static int icon_carmaker89 = 0x7f08054c;

  public static int icon_carmaker9 = 0x7f08054d;

  public static int icon_carmaker90 = 0x7f08054e;

  public static int icon_carmaker91 = 0x7f08054f;

  public static int icon_carmaker92 = 0x7f080550;

  public static int icon_carmaker93 = 0x7f080551;

  public static int icon_carmaker94 = 0x7f080552;

  public static int icon_carmaker95 = 0x7f080553;

  public static int icon_carmaker96 = 0x7f080554;

  public static int icon_carmaker97 = 0x7f080555;

  public static int icon_carmaker98 = 0x7f080556;

  /**
   * icon_carmaker99 holds the last value of the sequence, 0x7f080557.
   */
  public static int icon_carmaker99 = 0x7f080557;

  /**
   * icon_china_check and icon_china_check_report are adjacent at 0x7f080558 and 0x7f080559 because
   * the shorter name is a prefix of the longer one.
   */
  public static int icon_china_check = 0x7f080558;

  public static int icon_china_check_report = 0x7f080559;

  public static int icon_close = 0x7f08055a;

  public static int icon_confirm_text = 0x7f08055b;

  public static int icon_copy = 0x7f08055c;

  public static int icon_dash_board = 0x7f08055d;

  public static int icon_drop_down = 0x7f08055e;

  public static int icon_edit_today_oil_price = 0x7f08055f;

  public static int icon_expand = 0x7f080560;

  public static int icon_fault_code_app_background = 0x7f080561;

  public static int icon_fault_code_definition = 0x7f080562;

  public static int icon_fault_code_status = 0x7f080563;

  public static int icon_firmware_upgrade = 0x7f080564;

  public static int icon_firmware_upgrade_setting = 0x7f080565;

  public static int icon_fuel_consumption_analysis = 0x7f080566;

  /**
   * icon_fuel_oil sorts before its own frames because it is a prefix of their names. It takes
   * 0x7f080567, and the sixty frames 0 to 59 follow at 0x7f080568 to 0x7f0805a3.
   */
  public static int icon_fuel_oil = 0x7f080567;

  public static int icon_fuel_oil_frame_0 = 0x7f080568;

  /**
   * As with the other unpadded sequences, frame_1 (0x7f080569) is followed by frame_10
   * (0x7f08056a), and frame_2 waits until 0x7f080574.
   */
  public static int icon_fuel_oil_frame_1 = 0x7f080569;

  public static int icon_fuel_oil_frame_10 = 0x7f08056a;

  public static int icon_fuel_oil_frame_11 = 0x7f08056b;

  public static int icon_fuel_oil_frame_12 = 0x7f08056c;

  public static int icon_fuel_oil_frame_13 = 0x7f08056d;

  public static int icon_fuel_oil_frame_14 = 0x7f08056e;

  public static int icon_fuel_oil_frame_15 = 0x7f08056f;

  public static int icon_fuel_oil_frame_16 = 0x7f080570;

  public static int icon_fuel_oil_frame_17 = 0x7f080571;

  public static int icon_fuel_oil_frame_18 = 0x7f080572;

  public static int icon_fuel_oil_frame_19 = 0x7f080573;

  public static int icon_fuel_oil_frame_2 = 0x7f080574;

  public static int icon_fuel_oil_frame_20 = 0x7f080575;

  public static int icon_fuel_oil_frame_21 = 0x7f080576;

  public static int icon_fuel_oil_frame_22 = 0x7f080577;

  public static int icon_fuel_oil_frame_23 = 0x7f080578;

  public static int icon_fuel_oil_frame_24 = 0x7f080579;

  public static int icon_fuel_oil_frame_25 = 0x7f08057a;

  public static int icon_fuel_oil_frame_26 = 0x7f08057b;

  public static int icon_fuel_oil_frame_27 = 0x7f08057c;

  public static int icon_fuel_oil_frame_28 = 0x7f08057d;

  public static int icon_fuel_oil_frame_29 = 0x7f08057e;

  public static int icon_fuel_oil_frame_3 = 0x7f08057f;

  public static int icon_fuel_oil_frame_30 = 0x7f080580;

  public static int icon_fuel_oil_frame_31 = 0x7f080581;

  public static int icon_fuel_oil_frame_32 = 0x7f080582;

  public static int icon_fuel_oil_frame_33 = 0x7f080583;

  public static int icon_fuel_oil_frame_34 = 0x7f080584;

  public static int icon_fuel_oil_frame_35 = 0x7f080585;

  public static int icon_fuel_oil_frame_36 = 0x7f080586;

  public static int icon_fuel_oil_frame_37 = 0x7f080587;

  public static int icon_fuel_oil_frame_38 = 0x7f080588;

  public static int icon_fuel_oil_frame_39 = 0x7f080589;

  public static int icon_fuel_oil_frame_4 = 0x7f08058a;

  public static int icon_fuel_oil_frame_40 = 0x7f08058b;

  public static int icon_fuel_oil_frame_41 = 0x7f08058c;

  public static int icon_fuel_oil_frame_42 = 0x7f08058d;

  public static int icon_fuel_oil_frame_43 = 0x7f08058e;

  public static int icon_fuel_oil_frame_44 = 0x7f08058f;

  public static int icon_fuel_oil_frame_45 = 0x7f080590;

  public static int icon_fuel_oil_frame_46 = 0x7f080591;

  public static int icon_fuel_oil_frame_47 = 0x7f080592;

  public static int icon_fuel_oil_frame_48 = 0x7f080593;

  public static int icon_fuel_oil_frame_49 = 0x7f080594;

  public static int icon_fuel_oil_frame_5 = 0x7f080595;

  public static int icon_fuel_oil_frame_50 = 0x7f080596;

  public static int icon_fuel_oil_frame_51 = 0x7f080597;

  public static int icon_fuel_oil_frame_52 = 0x7f080598;

  public static int icon_fuel_oil_frame_53 = 0x7f080599;

  public static int icon_fuel_oil_frame_54 = 0x7f08059a;

  public static int icon_fuel_oil_frame_55 = 0x7f08059b;

  public static int icon_fuel_oil_frame_56 = 0x7f08059c;

  public static int icon_fuel_oil_frame_57 = 0x7f08059d;

  public static int icon_fuel_oil_frame_58 = 0x7f08059e;

  public static int icon_fuel_oil_frame_59 = 0x7f08059f;

  public static int icon_fuel_oil_frame_6 = 0x7f0805a0;

  public static int icon_fuel_oil_frame_7 = 0x7f0805a1;

  public static int icon_fuel_oil_frame_8 = 0x7f0805a2;

  /**
   * frame_9 closes the fuel oil sequence at 0x7f0805a3, and icon_fueling_record follows at
   * 0x7f0805a4 because "fuel_" sorts before "fueli".
   */
  public static int icon_fuel_oil_frame_9 = 0x7f0805a3;

  public static int icon_fueling_record = 0x7f0805a4;

  public static int icon_guide_keeping_car = 0x7f0805a5;

  public static int icon_hud = 0x7f0805a6;

  public static int icon_logo_foreground = 0x7f0805a7;

  public static int icon_maintenance_reset = 0x7f0805a8;

  public static int icon_maintenance_reset_search = 0x7f0805a9;

  public static int icon_maintenance_result_car = 0x7f0805aa;

  public static int icon_more_functions = 0x7f0805ab;

  public static int icon_performance_test = 0x7f0805ac;

  /**
   * The spelling of this name is part of the resource name and must match exactly in any lookup by
   * name.
   */
  public static int icon_qustion_black = 0x7f0805ad;

  public static int icon_reason = 0x7f0805ae;

  public static int icon_report_category_airmass_flow = 0x7f0805af;

  public static int icon_report_category_fuel_oil = 0x7f0805b0;

  public static int icon_report_category_throttle = 0x7f0805b1;

  public static int icon_report_schedule_time = 0x7f0805b2;

  public static int icon_results_are_normal = 0x7f0805b3;

  public static int icon_retract = 0x7f0805b4;

  /**
   * The four icon_reversal fields sort by their middle word and then by "no" before "yes":
   * jest_no, jest_yes, reverse_no, reverse_yes at 0x7f0805b5 to 0x7f0805b8.
   */
  public static int icon_reversal_jest_no = 0x7f0805b5;

  public static int icon_reversal_jest_yes = 0x7f0805b6;

  public static int icon_reversal_reverse_no = 0x7f0805b7;

  public static int icon_reversal_reverse_yes = 0x7f0805b8;

  public static int icon_route_rev = 0x7f0805b9;

  public static int icon_schedule_analysistype = 0x7f0805ba;

  public static int icon_set_about = 0x7f0805bb;

  public static int icon_set_connect = 0x7f0805bc;

  public static int icon_set_revert = 0x7f0805bd;

  /**
   * The icon_show_error_dialog and icon_show_error_right_dialog pair is adjacent because "dialog"
   * sorts before "right". Each has its own ID (0x7f0805be and 0x7f0805bf).
   */
  public static int icon_show_error_dialog = 0x7f0805be;

  public static int icon_show_error_right_dialog = 0x7f0805bf;

  public static int icon_show_load_progress_dialog = 0x7f0805c0;

  public static int icon_show_warn_dialog = 0x7f0805c1;

  public static int icon_special_car_fault_code = 0x7f0805c2;

  public static int icon_suggestion = 0x7f0805c3;

  public static int icon_temperature_anime = 0x7f0805c4;

  public static int icon_today_oil_price = 0x7f0805c5;

  public static int icon_unsupported_function = 0x7f0805c6;

  public static int icon_update_failure = 0x7f0805c7;

  public static int icon_update_successful = 0x7f0805c8;

  public static int iv_imp_start = 0x7f0805c9;

  /**
   * The seventy loading_dialog_anim fields use two-digit zero-padded suffixes, 00 to 69, so text
   * order equals numeric order and the values rise by one per frame from 0x7f0805ca. Frame n
   * therefore has the value 0x7f0805ca plus n, for example frame 10 at 0x7f0805d4. That holds only
   * while nothing else sorts inside this run.
   */
  public static int loading_dialog_anim_00 = 0x7f0805ca;

  public static int loading_dialog_anim_01 = 0x7f0805cb;

  public static int loading_dialog_anim_02 = 0x7f0805cc;

  public static int loading_dialog_anim_03 = 0x7f0805cd;

  public static int loading_dialog_anim_04 = 0x7f0805ce;

  public static int loading_dialog_anim_05 = 0x7f0805cf;

  public static int loading_dialog_anim_06 = 0x7f0805d0;

  public static int loading_dialog_anim_07 = 0x7f0805d1;

  public static int loading_dialog_anim_08 = 0x7f0805d2;

  public static int loading_dialog_anim_09 = 0x7f0805d3;

  public static int loading_dialog_anim_10 = 0x7f0805d4;

  public static int loading_dialog_anim_11 = 0x7f0805d5;

  public static int loading_dialog_anim_12 = 0x7f0805d6;

  public static int loading_dialog_anim_13 = 0x7f0805d7;

  public static int loading_dialog_anim_14 = 0x7f0805d8;

  public static int loading_dialog_anim_15 = 0x7f0805d9;

  public static int loading_dialog_anim_16 = 0x7f0805da;

  public static int loading_dialog_anim_17 = 0x7f0805db;

  public static int loading_dialog_anim_18 = 0x7f0805dc;

  public static int loading_dialog_anim_19 = 0x7f0805dd;

  public static int loading_dialog_anim_20 = 0x7f0805de;

  public static int loading_dialog_anim_21 = 0x7f0805df;

  public static int loading_dialog_anim_22 = 0x7f0805e0;

  public static int loading_dialog_anim_23 = 0x7f0805e1;

  public static int loading_dialog_anim_24 = 0x7f0805e2;

  public static int loading_dialog_anim_25 = 0x7f0805e3;

  public static int loading_dialog_anim_26 = 0x7f0805e4;

  public static int loading_dialog_anim_27 = 0x7f0805e5;

  public static int loading_dialog_anim_28 = 0x7f0805e6;

  public static int loading_dialog_anim_29 = 0x7f0805e7;

  public static int loading_dialog_anim_30 = 0x7f0805e8;

  public static int loading_dialog_anim_31 = 0x7f0805e9;

  public static int loading_dialog_anim_32 = 0x7f0805ea;

  public static int loading_dialog_anim_33 = 0x7f0805eb;

  public static int loading_dialog_anim_34 = 0x7f0805ec;

  public static int loading_dialog_anim_35 = 0x7f0805ed;

  public static int loading_dialog_anim_36 = 0x7f0805ee;

  public static int loading_dialog_anim_37 = 0x7f0805ef;

  public static int loading_dialog_anim_38 = 0x7f0805f0;

  public static int loading_dialog_anim_39 = 0x7f0805f1;

  public static int loading_dialog_anim_40 = 0x7f0805f2;

  public static int loading_dialog_anim_41 = 0x7f0805f3;

  public static int loading_dialog_anim_42 = 0x7f0805f4;

  public static int loading_dialog_anim_43 = 0x7f0805f5;

  public static int loading_dialog_anim_44 = 0x7f0805f6;

  public static int loading_dialog_anim_45 = 0x7f0805f7;

  public static int loading_dialog_anim_46 = 0x7f0805f8;

  public static int loading_dialog_anim_47 = 0x7f0805f9;

  public static int loading_dialog_anim_48 = 0x7f0805fa;

  public static int loading_dialog_anim_49 = 0x7f0805fb;

  public static int loading_dialog_anim_50 = 0x7f0805fc;

  public static int loading_dialog_anim_51 = 0x7f0805fd;

  public static int loading_dialog_anim_52 = 0x7f0805fe;

  public static int loading_dialog_anim_53 = 0x7f0805ff;

  public static int loading_dialog_anim_54 = 0x7f080600;

  public static int loading_dialog_anim_55 = 0x7f080601;

  public static int loading_dialog_anim_56 = 0x7f080602;

  public static int loading_dialog_anim_57 = 0x7f080603;

  public static int loading_dialog_anim_58 = 0x7f080604;

  public static int loading_dialog_anim_59 = 0x7f080605;

  public static int loading_dialog_anim_60 = 0x7f080606;

  public static int loading_dialog_anim_61 = 0x7f080607;

  public static int loading_dialog_anim_62 = 0x7f080608;

  public static int loading_dialog_anim_63 = 0x7f080609;

  public static int loading_dialog_anim_64 = 0x7f08060a;

  public static int loading_dialog_anim_65 = 0x7f08060b;

  public static int loading_dialog_anim_66 = 0x7f08060c;

  public static int loading_dialog_anim_67 = 0x7f08060d;

  public static int loading_dialog_anim_68 = 0x7f08060e;

  /**
   * Frame 69 closes the sequence at 0x7f08060f, which is 0x7f0805ca plus 69.
   */
  public static int loading_dialog_anim_69 = 0x7f08060f;

  /**
   * The value jumps from 0x7f08060f to 0x7f0806b4, a difference of 0xa5, after the last loading
   * frame.
   */
  public static int note = 0x7f0806b4;

  public static int progress_blue = 0x7f0806c1;

  public static int progress_blue_gradient = 0x7f0806c2;

  public static int progress_red_gradient = 0x7f0806c3;

  public static int progressbar_loading = 0x7f0806c4;

  /**
   * The round_ fields sort as plain text, so round_blue, round_blue_gradient and the
   * round_blue_radius pair come before round_f0f0f0_radius_4, then the gray, red and white
   * entries, from 0x7f08072c to 0x7f080734.
   */
  public static int round_blue = 0x7f08072c;

  public static int round_blue_gradient = 0x7f08072d;

  /**
   * round_blue_radius_2 and round_blue_radius_4 are adjacent; their number is part of the name,
   * and a lookup by name has to use one of the existing suffixes.
   */
  public static int round_blue_radius_2 = 0x7f08072e;

  public static int round_blue_radius_4 = 0x7f08072f;

  public static int round_f0f0f0_radius_4 = 0x7f080730;

  public static int round_gray_radius_2 = 0x7f080731;

  public static int round_gray_radius_4 = 0x7f080732;

  public static int round_red_gradient = 0x7f080733;

  public static int round_white = 0x7f080734;

  /**
   * The selector_ fields run from 0x7f080735 to 0x7f080740 with no gaps, ordered by the text after
   * "selector_"; the "bt" pair comes before the "btn" names because "bt_" sorts before "btn".
   */
  public static int selector_bt_reversal_jest = 0x7f080735;

  public static int selector_bt_reversal_reverse = 0x7f080736;

  /**
   * selector_btn_4880f8_radius4 and its radius6 counterpart share everything but the last digit
   * and are consecutive (0x7f080737, 0x7f080738); each is a separate resource.
   */
  public static int selector_btn_4880f8_radius4 = 0x7f080737;

  public static int selector_btn_4880f8_radius6 = 0x7f080738;

  public static int selector_btn_black = 0x7f080739;

  public static int selector_btn_confirm = 0x7f08073a;

  public static int selector_btn_e85c5c_radius4 = 0x7f08073b;

  public static int selector_btn_f17e2c_radius4 = 0x7f08073c;

  public static int selector_btn_gray = 0x7f08073d;

  public static int selector_check_box_blue = 0x7f08073e;

  public static int selector_select = 0x7f08073f;

  public static int selector_text_black = 0x7f080740;

  /**
   * The shape_ names are compared character by character, so a leading digit sorts before any
   * letter. shape_1a3a9bff_radius2 (0x7f080741) therefore precedes shape_4880f8_radius4, and all
   * digit-led names come before shape_black_not_pressed.
   */
  public static int shape_1a3a9bff_radius2 = 0x7f080741;

  public static int shape_1ad22138_radius2 = 0x7f080742;

  /**
   * The shape_4880f8 family runs from 0x7f080743 to 0x7f080748. radius6 comes before radius6_top,
   * radius6_top_left and radius6_top_right because each is a prefix of the next, and radius8 comes
   * last.
   */
  public static int shape_4880f8_radius4 = 0x7f080743;

  public static int shape_4880f8_radius6 = 0x7f080744;

  public static int shape_4880f8_radius6_top = 0x7f080745;

  public static int shape_4880f8_radius6_top_left = 0x7f080746;

  public static int shape_4880f8_radius6_top_right = 0x7f080747;

  public static int shape_4880f8_radius8 = 0x7f080748;

  public static int shape_578bfd_radius92 = 0x7f080749;

  public static int shape_6697ff_radius6_top_left = 0x7f08074a;

  public static int shape_6697ff_radius6_top_right = 0x7f08074b;

  public static int shape_884880f8_radius4 = 0x7f08074c;

  public static int shape_884880f8_radius6 = 0x7f08074d;

  public static int shape_88e85c5c_radius4 = 0x7f08074e;

  public static int shape_88f17e2c_radius4 = 0x7f08074f;

  /**
   * The not_pressed and pressed pairs sort as "n" before "p", giving shape_black_not_pressed
   * 0x7f080750 and shape_black_pressed 0x7f080751. The gray pair at 0x7f080765 and 0x7f080766
   * follows the same order.
   */
  public static int shape_black_not_pressed = 0x7f080750;

  public static int shape_black_pressed = 0x7f080751;

  public static int shape_dde8ff_radius4 = 0x7f080752;

  public static int shape_deecfe_radius4 = 0x7f080753;

  public static int shape_details_item_bg = 0x7f080754;

  public static int shape_e5e5e5_radius57 = 0x7f080755;

  public static int shape_e85c5c_radius4 = 0x7f080756;

  public static int shape_f0f0f0_radius4 = 0x7f080757;

  public static int shape_f0f0f0_radius6 = 0x7f080758;

  public static int shape_f17e2c_radius4 = 0x7f080759;

  public static int shape_f1f1f1_radius4 = 0x7f08075a;

  public static int shape_f3f3f3_radius8 = 0x7f08075b;

  public static int shape_f7f7f7_radius4 = 0x7f08075c;

  /**
   * Text order puts radius10 before radius4: shape_ffffff_radius10 is 0x7f08075d and
   * shape_ffffff_radius4 is 0x7f08075e, because '1' sorts before '4'. The same applies to radius92
   * (0x7f080764), which follows radius8.
   */
  public static int shape_ffffff_radius10 = 0x7f08075d;

  public static int shape_ffffff_radius4 = 0x7f08075e;

  /**
   * The three bordered radius4 variants follow plain shape_ffffff_radius4 because that name is
   * their common prefix. blue_boder comes before red_boder, and red_boder before red_boder_trans,
   * giving 0x7f08075f, 0x7f080760 and 0x7f080761.
   */
  public static int shape_ffffff_radius4_blue_boder = 0x7f08075f;

  public static int shape_ffffff_radius4_red_boder = 0x7f080760;

  public static int shape_ffffff_radius4_red_boder_trans = 0x7f080761;

  public static int shape_ffffff_radius6 = 0x7f080762;

  public static int shape_ffffff_radius8 = 0x7f080763;

  public static int shape_ffffff_radius92 = 0x7f080764;

  public static int shape_gray_not_pressed = 0x7f080765;

  public static int shape_gray_pressed = 0x7f080766;

  /**
   * The two indicator shapes sort as default then select (0x7f080767, 0x7f080768). Code that
   * switches between them has to name each field, because the pair does not follow an off/on order
   * by value.
   */
  public static int shape_indicator_default_bg = 0x7f080767;

  public static int shape_indicator_select_bg = 0x7f080768;

  /**
   * shape_oval_gray_18 precedes shape_oval_gray_4 because '1' sorts before '4', so the larger
   * suffix gets the smaller ID (0x7f080769 against 0x7f08076a).
   */
  public static int shape_oval_gray_18 = 0x7f080769;

  public static int shape_oval_gray_4 = 0x7f08076a;

  public static int shaped_point_bg = 0x7f08076b;

  public static int shaped_point_white_blue_bg = 0x7f08076c;

  /**
   * The three special_car_fault_level fields sort as error, no_support, normal at 0x7f08076d to
   * 0x7f08076f. They are distinct from the fault_level fields even though those also include a
   * normal entry.
   */
  public static int special_car_fault_level_error = 0x7f08076d;

  public static int special_car_fault_level_no_support = 0x7f08076e;

  public static int special_car_fault_level_normal = 0x7f08076f;

  /**
   * The last field, with the highest value in the class, 0x7f080792, which is 0x25 above the
   * previous field.
   */
  public static int whitestyle_search = 0x7f080792;

  /**
   * Private, so no code outside this class can create an instance, and since the class is final
   * this is the only constructor it will ever have.
   */
  private R$drawable() {
  }
}
