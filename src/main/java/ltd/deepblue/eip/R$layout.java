/*
 * Gives each of 495 names a fixed int, so other code can refer to a layout through a compile-time
 * constant instead of a string. The class holds only public static final int fields set from
 * literals. It has no methods, no instance state and nothing to run beyond assigning these
 * constants. The names appear in ASCII order, and the values rise by exactly one per field from
 * 0x7f0b0000 to 0x7f0b01ee, so a field's low 16 bits equal its zero-based position in the listing.
 * Callers only read fields, so there is no call order to keep.
 */
package ltd.deepblue.eip;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry no fields of its own. Every field is a
 * constant variable in the Java sense: a static final primitive with a constant initializer. javac
 * copies such values into each class that uses them, so a changed number here reaches those
 * callers only after they are recompiled as well.
 */
public final class R$layout {
  /**
   * The abc_ block runs from 0x7f0b0000 to 0x7f0b001a, low halves 0 through 26, so it holds 27
   * names. The ids have no gaps, so the size of any run of neighbouring fields is its last low
   * half minus its first plus one. The shared top half 0x7f0b is 32523. As a decimal int,
   * 0x7f0b0000 is 2131427328. The top byte 0x7f keeps the sign bit clear, so every value in the
   * class is positive.
   */
  public static final int abc_action_bar_title_item = 0x7f0b0000;

  public static final int abc_action_bar_up_container = 0x7f0b0001;

  public static final int abc_action_menu_item_layout = 0x7f0b0002;

  public static final int abc_action_menu_layout = 0x7f0b0003;

  public static final int abc_action_mode_bar = 0x7f0b0004;

  public static final int abc_action_mode_close_item_material = 0x7f0b0005;

  public static final int abc_activity_chooser_view = 0x7f0b0006;

  public static final int abc_activity_chooser_view_list_item = 0x7f0b0007;

  /**
   * Order comes from the names alone, not from meaning. abc_alert_dialog_button_bar_material sorts
   * before abc_alert_dialog_material because 'b' precedes 'm', so it gets 0x08, the other gets
   * 0x09, and abc_alert_dialog_title_material gets 0x0a.
   */
  public static final int abc_alert_dialog_button_bar_material = 0x7f0b0008;

  public static final int abc_alert_dialog_material = 0x7f0b0009;

  public static final int abc_alert_dialog_title_material = 0x7f0b000a;

  public static final int abc_dialog_title_material = 0x7f0b000b;

  public static final int abc_expanded_menu_layout = 0x7f0b000c;

  public static final int abc_list_menu_item_checkbox = 0x7f0b000d;

  public static final int abc_list_menu_item_icon = 0x7f0b000e;

  public static final int abc_list_menu_item_layout = 0x7f0b000f;

  public static final int abc_list_menu_item_radio = 0x7f0b0010;

  public static final int abc_popup_menu_header_item_layout = 0x7f0b0011;

  public static final int abc_popup_menu_item_layout = 0x7f0b0012;

  public static final int abc_screen_content_include = 0x7f0b0013;

  public static final int abc_screen_simple = 0x7f0b0014;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0015;

  public static final int abc_screen_toolbar = 0x7f0b0016;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0017;

  public static final int abc_search_view = 0x7f0b0018;

  public static final int abc_select_dialog_material = 0x7f0b0019;

  public static final int abc_tooltip = 0x7f0b001a;

  /**
   * The activity_ block starts at low half 0x1b (27), right after abc_tooltip at 26. It ends with
   * activity_welcome at 0x8e (142), so it holds 142 - 27 + 1 = 116 names. No other leading word in
   * this listing has a longer run.
   */
  public static final int activity_add_family_member = 0x7f0b001b;

  public static final int activity_add_invoice_header = 0x7f0b001c;

  public static final int activity_add_personal_mail = 0x7f0b001d;

  /**
   * The underscore is 0x5f in ASCII, below every lowercase letter. So activity_ali_department_app
   * (0x1e) sorts ahead of activity_alipay_invoice (0x1f), even though "alip" might look as if it
   * should come first.
   */
  public static final int activity_ali_department_app = 0x7f0b001e;

  public static final int activity_alipay_invoice = 0x7f0b001f;

  public static final int activity_all_tasks = 0x7f0b0020;

  public static final int activity_base = 0x7f0b0021;

  public static final int activity_bind_phone = 0x7f0b0022;

  /**
   * activity_binding_enterprise takes 0x23, one after activity_bind_phone at 0x22. The names split
   * at the fifth letter of the word, where '_' comes before 'i'.
   */
  public static final int activity_binding_enterprise = 0x7f0b0023;

  public static final int activity_browser = 0x7f0b0024;

  public static final int activity_camera = 0x7f0b0025;

  public static final int activity_change_mobile_email = 0x7f0b0026;

  public static final int activity_change_password = 0x7f0b0027;

  public static final int activity_crawl_invoice_mail_result = 0x7f0b0028;

  public static final int activity_crawl_third_platform_invoice_result = 0x7f0b0029;

  public static final int activity_crawl_third_platform_invoices = 0x7f0b002a;

  public static final int activity_crawl_third_platform_process = 0x7f0b002b;

  public static final int activity_create_family = 0x7f0b002c;

  public static final int activity_create_invoice = 0x7f0b002d;

  public static final int activity_dev = 0x7f0b002e;

  public static final int activity_di_di_web = 0x7f0b002f;

  public static final int activity_eip_email_details = 0x7f0b0030;

  public static final int activity_eip_mail = 0x7f0b0031;

  public static final int activity_eip_webview = 0x7f0b0032;

  public static final int activity_email_wipe_out = 0x7f0b0033;

  public static final int activity_empty = 0x7f0b0034;

  public static final int activity_family_invitation = 0x7f0b0035;

  public static final int activity_family_invoice_folder = 0x7f0b0036;

  public static final int activity_family_member_list = 0x7f0b0037;

  public static final int activity_feedback = 0x7f0b0038;

  public static final int activity_filter = 0x7f0b0039;

  public static final int activity_find_pwd = 0x7f0b003a;

  public static final int activity_folder_edit = 0x7f0b003b;

  public static final int activity_folder_edit_name = 0x7f0b003c;

  public static final int activity_funtions_more = 0x7f0b003d;

  public static final int activity_gallery = 0x7f0b003e;

  public static final int activity_guide = 0x7f0b003f;

  public static final int activity_introduction_pager = 0x7f0b0040;

  public static final int activity_invite_by_self = 0x7f0b0041;

  public static final int activity_invite_by_we_chat = 0x7f0b0042;

  public static final int activity_invoice_detail_bottom = 0x7f0b0043;

  public static final int activity_invoice_detail_top = 0x7f0b0044;

  public static final int activity_invoice_edit = 0x7f0b0045;

  public static final int activity_invoice_export = 0x7f0b0046;

  public static final int activity_invoice_grabing = 0x7f0b0047;

  public static final int activity_invoice_header = 0x7f0b0048;

  public static final int activity_invoice_mail2 = 0x7f0b0049;

  public static final int activity_invoice_multi_select = 0x7f0b004a;

  public static final int activity_invoice_printing = 0x7f0b004b;

  public static final int activity_invoice_qrcode_scan = 0x7f0b004c;

  public static final int activity_invoice_recycler_bin_multi_select = 0x7f0b004d;

  public static final int activity_invoice_title_add_or_edit = 0x7f0b004e;

  public static final int activity_invoice_title_choose = 0x7f0b004f;

  public static final int activity_invoice_title_detail = 0x7f0b0050;

  public static final int activity_invoice_title_list = 0x7f0b0051;

  public static final int activity_invoice_title_remark = 0x7f0b0052;

  public static final int activity_invoice_upload = 0x7f0b0053;

  /**
   * activity_invoice_upload_by_pdf (0x54) comes before activity_invoices_manage (0x55). The first
   * difference is '_' against 's', and the underscore ranks lower.
   */
  public static final int activity_invoice_upload_by_pdf = 0x7f0b0054;

  public static final int activity_invoices_manage = 0x7f0b0055;

  public static final int activity_join_enterprise = 0x7f0b0056;

  public static final int activity_link_wipe_out = 0x7f0b0057;

  /**
   * Worked position: activity_login is 0x7f0b0058, and 0x58 is 88, so it is the 89th constant
   * counting from one. Subtracting 0x7f0b0000 from any value gives its index the same way.
   * Subtracting two values gives their distance: activity_welcome at 0x8e minus 0x58 is 0x36, so
   * the two fields are 54 places apart.
   */
  public static final int activity_login = 0x7f0b0058;

  public static final int activity_mailbox_setting = 0x7f0b0059;

  public static final int activity_medal_detail = 0x7f0b005a;

  public static final int activity_message_list = 0x7f0b005b;

  public static final int activity_mobile_email_binding = 0x7f0b005c;

  public static final int activity_my_medal = 0x7f0b005d;

  /**
   * A name that is a prefix of another always sorts first here. So activity_new_invoice_details
   * takes 0x5e and activity_new_invoice_details1 takes the next value, 0x5f.
   */
  public static final int activity_new_invoice_details = 0x7f0b005e;

  public static final int activity_new_invoice_details1 = 0x7f0b005f;

  public static final int activity_new_pre_view = 0x7f0b0060;

  public static final int activity_new_result_for_collection = 0x7f0b0061;

  public static final int activity_news = 0x7f0b0062;

  public static final int activity_office_wipe_out = 0x7f0b0063;

  public static final int activity_open_file_tips = 0x7f0b0064;

  public static final int activity_personal_mail_list = 0x7f0b0065;

  public static final int activity_picture_detail = 0x7f0b0066;

  public static final int activity_preview_invoice_printing = 0x7f0b0067;

  public static final int activity_qrcode_scan = 0x7f0b0068;

  public static final int activity_receive_invoices = 0x7f0b0069;

  /**
   * Digits sort before the underscore ('1' is 0x31, '_' is 0x5f). So activity_recycle_bin1 at 0x6a
   * precedes activity_recycle_bin_search at 0x6b.
   */
  public static final int activity_recycle_bin1 = 0x7f0b006a;

  public static final int activity_recycle_bin_search = 0x7f0b006b;

  public static final int activity_register = 0x7f0b006c;

  public static final int activity_register_email = 0x7f0b006d;

  public static final int activity_register_success = 0x7f0b006e;

  public static final int activity_register_success_new = 0x7f0b006f;

  public static final int activity_reimbursement_manufacturers_list = 0x7f0b0070;

  public static final int activity_result_for_collection = 0x7f0b0071;

  public static final int activity_scanned_invoice_details = 0x7f0b0072;

  public static final int activity_sdk_login = 0x7f0b0073;

  public static final int activity_search1 = 0x7f0b0074;

  public static final int activity_search2 = 0x7f0b0075;

  public static final int activity_secure_mail_box_bind_phone = 0x7f0b0076;

  public static final int activity_secure_mail_box_open = 0x7f0b0077;

  public static final int activity_secure_mail_box_real = 0x7f0b0078;

  public static final int activity_secure_mail_box_set = 0x7f0b0079;

  public static final int activity_select_pdf = 0x7f0b007a;

  public static final int activity_select_picture = 0x7f0b007b;

  public static final int activity_select_picture1 = 0x7f0b007c;

  public static final int activity_select_picture_preview = 0x7f0b007d;

  public static final int activity_set_password = 0x7f0b007e;

  public static final int activity_setting = 0x7f0b007f;

  public static final int activity_setting_new_pwd = 0x7f0b0080;

  public static final int activity_setting_new_pwd_success = 0x7f0b0081;

  public static final int activity_setting_receive_invoice = 0x7f0b0082;

  public static final int activity_setting_unbind_receive_invoice = 0x7f0b0083;

  public static final int activity_share_history = 0x7f0b0084;

  public static final int activity_share_history_invoice = 0x7f0b0085;

  public static final int activity_smsinvoice = 0x7f0b0086;

  public static final int activity_task_photo = 0x7f0b0087;

  public static final int activity_tax_moment = 0x7f0b0088;

  public static final int activity_test2 = 0x7f0b0089;

  public static final int activity_user_info = 0x7f0b008a;

  public static final int activity_video_detail = 0x7f0b008b;

  public static final int activity_web = 0x7f0b008c;

  public static final int activity_web_third = 0x7f0b008d;

  /**
   * activity_welcome at low half 0x8e (142) is the last activity_ name. app_ follows because, at
   * the third character, 'p' ranks above 'c'.
   */
  public static final int activity_welcome = 0x7f0b008e;

  /**
   * The base name takes 0x8f and its longer _dark form takes 0x90, following the prefix-first rule
   * used throughout.
   */
  public static final int app_view_load_more = 0x7f0b008f;

  public static final int app_view_load_more_dark = 0x7f0b0090;

  public static final int authsdk_dialog_layout = 0x7f0b0091;

  public static final int authsdk_loading_dialog_layout = 0x7f0b0092;

  public static final int brvah_quick_view_load_more = 0x7f0b0093;

  /**
   * The three cameraview_ names take 0x94 to 0x96 (148 to 150). They run layout_focus_marker,
   * surface_view, texture_view, as 'l' < 's' < 't'.
   */
  public static final int cameraview_layout_focus_marker = 0x7f0b0094;

  public static final int cameraview_surface_view = 0x7f0b0095;

  public static final int cameraview_texture_view = 0x7f0b0096;

  public static final int clip_image = 0x7f0b0097;

  public static final int container_layout = 0x7f0b0098;

  public static final int crop_image_view = 0x7f0b0099;

  public static final int cv_layout_calendar_view = 0x7f0b009a;

  public static final int cv_week_bar = 0x7f0b009b;

  public static final int default_title = 0x7f0b009c;

  /**
   * The design_ block runs from 0x9d (157) to 0xaa (170), so it holds 14 names. Within it,
   * design_navigation_item and its _header, _separator and _subheader forms take 0xa4 to 0xa7,
   * ahead of design_navigation_menu, because "item" sorts before "menu".
   */
  public static final int design_bottom_navigation_item = 0x7f0b009d;

  public static final int design_bottom_sheet_dialog = 0x7f0b009e;

  public static final int design_layout_snackbar = 0x7f0b009f;

  public static final int design_layout_snackbar_include = 0x7f0b00a0;

  public static final int design_layout_tab_icon = 0x7f0b00a1;

  public static final int design_layout_tab_text = 0x7f0b00a2;

  public static final int design_menu_item_action_area = 0x7f0b00a3;

  public static final int design_navigation_item = 0x7f0b00a4;

  public static final int design_navigation_item_header = 0x7f0b00a5;

  public static final int design_navigation_item_separator = 0x7f0b00a6;

  public static final int design_navigation_item_subheader = 0x7f0b00a7;

  public static final int design_navigation_menu = 0x7f0b00a8;

  public static final int design_navigation_menu_item = 0x7f0b00a9;

  public static final int design_text_input_password_icon = 0x7f0b00aa;

  /**
   * The dialog_ block runs from 0xab (171) to 0xc8 (200), so it holds 30 names. Numbered twins sit
   * directly after their base: dialog_delete is 0xad and dialog_delete1 is 0xae; dialog_sum is
   * 0xc1 and dialog_sum1 is 0xc2.
   */
  public static final int dialog_calendar = 0x7f0b00ab;

  public static final int dialog_content_type = 0x7f0b00ac;

  public static final int dialog_delete = 0x7f0b00ad;

  public static final int dialog_delete1 = 0x7f0b00ae;

  public static final int dialog_export_invoice = 0x7f0b00af;

  public static final int dialog_folder = 0x7f0b00b0;

  public static final int dialog_inovoice_more_menu = 0x7f0b00b1;

  public static final int dialog_inovoice_recycle_bin_more_menu = 0x7f0b00b2;

  public static final int dialog_invoice_scan_qr_code_layout = 0x7f0b00b3;

  public static final int dialog_invoice_share = 0x7f0b00b4;

  public static final int dialog_loading_second = 0x7f0b00b5;

  public static final int dialog_message_cellview = 0x7f0b00b6;

  public static final int dialog_message_cellview_item = 0x7f0b00b7;

  public static final int dialog_multi_more_menu = 0x7f0b00b8;

  public static final int dialog_multi_more_menu2 = 0x7f0b00b9;

  public static final int dialog_nickname = 0x7f0b00ba;

  public static final int dialog_print_record_guide = 0x7f0b00bb;

  public static final int dialog_print_send_mail = 0x7f0b00bc;

  public static final int dialog_remarks = 0x7f0b00bd;

  public static final int dialog_remarks_new = 0x7f0b00be;

  public static final int dialog_remarks_new1 = 0x7f0b00bf;

  public static final int dialog_selector = 0x7f0b00c0;

  public static final int dialog_sum = 0x7f0b00c1;

  public static final int dialog_sum1 = 0x7f0b00c2;

  public static final int dialog_tax_robot_guide = 0x7f0b00c3;

  public static final int dialog_type_selector = 0x7f0b00c4;

  public static final int dialog_verification_code = 0x7f0b00c5;

  public static final int dialog_version_update = 0x7f0b00c6;

  public static final int dialog_wipe_out = 0x7f0b00c7;

  public static final int dialog_wipe_out_fail = 0x7f0b00c8;

  /**
   * The eip_ block runs from 0xc9 (201) to 0xd6 (214), so it holds 14 names. It follows every
   * dialog_ name because its first letter, 'e', ranks above 'd'.
   */
  public static final int eip_activity_add_first_invoice_title = 0x7f0b00c9;

  public static final int eip_activity_main = 0x7f0b00ca;

  public static final int eip_center_dialog_layout = 0x7f0b00cb;

  public static final int eip_dialog_bottom_view = 0x7f0b00cc;

  public static final int eip_dialog_layout = 0x7f0b00cd;

  public static final int eip_dialog_loading = 0x7f0b00ce;

  public static final int eip_family_list_recyclerview = 0x7f0b00cf;

  public static final int eip_fragment_family_folder_invoice = 0x7f0b00d0;

  public static final int eip_fragment_family_invoice = 0x7f0b00d1;

  public static final int eip_fragment_family_member_invoices_folder = 0x7f0b00d2;

  public static final int eip_item_invite_family = 0x7f0b00d3;

  public static final int eip_item_recycler_third_party_bind = 0x7f0b00d4;

  public static final int eip_item_recycler_third_party_bind_title = 0x7f0b00d5;

  public static final int eip_recycler_select_preview_item = 0x7f0b00d6;

  /**
   * The six exo_ names take 0xd7 to 0xdc (215 to 220). exo_player_control_view (0xd9) precedes
   * exo_player_view (0xda) because 'c' < 'v' at the first differing letter.
   */
  public static final int exo_list_divider = 0x7f0b00d7;

  public static final int exo_playback_control_view = 0x7f0b00d8;

  public static final int exo_player_control_view = 0x7f0b00d9;

  public static final int exo_player_view = 0x7f0b00da;

  public static final int exo_simple_player_view = 0x7f0b00db;

  public static final int exo_track_selection_dialog = 0x7f0b00dc;

  /**
   * The fragment_ block runs from 0xdd (221) to 0xf1 (241), so it holds 21 names. fragment_home
   * takes 0xde, then fragment_home1, fragment_home2 and fragment_home3 take 0xdf to 0xe1. Only
   * after those does fragment_home_reimburse take 0xe2, since digits rank below '_'.
   */
  public static final int fragment_camera = 0x7f0b00dd;

  public static final int fragment_home = 0x7f0b00de;

  public static final int fragment_home1 = 0x7f0b00df;

  public static final int fragment_home2 = 0x7f0b00e0;

  public static final int fragment_home3 = 0x7f0b00e1;

  public static final int fragment_home_reimburse = 0x7f0b00e2;

  public static final int fragment_home_tab = 0x7f0b00e3;

  public static final int fragment_invoice_folder = 0x7f0b00e4;

  public static final int fragment_invoice_manage2 = 0x7f0b00e5;

  public static final int fragment_invoice_manage4 = 0x7f0b00e6;

  public static final int fragment_me_item = 0x7f0b00e7;

  public static final int fragment_my_info = 0x7f0b00e8;

  public static final int fragment_my_info1 = 0x7f0b00e9;

  public static final int fragment_no_login = 0x7f0b00ea;

  public static final int fragment_personal_income_tax = 0x7f0b00eb;

  public static final int fragment_receipt = 0x7f0b00ec;

  public static final int fragment_reimburse = 0x7f0b00ed;

  public static final int fragment_reimburse_upload = 0x7f0b00ee;

  public static final int fragment_revice_invoice = 0x7f0b00ef;

  public static final int fragment_service = 0x7f0b00f0;

  public static final int fragment_the_third = 0x7f0b00f1;

  /**
   * hms_download_progress is 0xf2 (242). The hwpush_ names follow at 0xf3 to 0xf8, six in all,
   * because 'm' < 'w' at the second letter.
   */
  public static final int hms_download_progress = 0x7f0b00f2;

  public static final int hwpush_buttons_layout = 0x7f0b00f3;

  public static final int hwpush_icons_layout = 0x7f0b00f4;

  /**
   * The numbered hwpush_layout names take 0xf5, 0xf6, 0xf7 and 0xf8 for suffixes 2, 4, 7 and 8.
   * The values stay consecutive even where the suffixes skip numbers.
   */
  public static final int hwpush_layout2 = 0x7f0b00f5;

  public static final int hwpush_layout4 = 0x7f0b00f6;

  public static final int hwpush_layout7 = 0x7f0b00f7;

  public static final int hwpush_layout8 = 0x7f0b00f8;

  /**
   * include_pickerview_topbar is 0xf9 (249). The two invoice_qr_code_dialog_ names follow at 0xfa
   * and 0xfb because "inc" < "inv".
   */
  public static final int include_pickerview_topbar = 0x7f0b00f9;

  public static final int invoice_qr_code_dialog_bottom_view = 0x7f0b00fa;

  public static final int invoice_qr_code_dialog_content = 0x7f0b00fb;

  /**
   * The item_ block runs from 0xfc (252) to 0x15f (351), so it holds 100 names. That is the
   * second-longest run after activity_. Its first entry here starts at the same position as the
   * item_ block itself.
   */
  public static final int item_activity_news_recyclerview_news = 0x7f0b00fc;

  public static final int item_activity_share_history_recyclerview_item = 0x7f0b00fd;

  public static final int item_binding_enterprise_layout = 0x7f0b00fe;

  public static final int item_childgrid = 0x7f0b00ff;

  public static final int item_choose_invoice_header_layout = 0x7f0b0100;

  public static final int item_donw_menu_layout = 0x7f0b0101;

  public static final int item_filter_grid_layout = 0x7f0b0102;

  /**
   * The item_fragment_home_recyclerview_ run spans 0x103 (259) to 0x12f (303), so it holds 45
   * names, close to half of the item_ block.
   */
  public static final int item_fragment_home_recyclerview_banner = 0x7f0b0103;

  public static final int item_fragment_home_recyclerview_card_email_group = 0x7f0b0104;

  public static final int item_fragment_home_recyclerview_focus_button_group = 0x7f0b0105;

  /**
   * focus_button_group2_item (0x106) lies between focus_button_group (0x105) and
   * focus_button_group_dark (0x107), because '2' ranks below '_'. The _dark_nobackground form
   * (0x108) then precedes focus_button_group_item (0x109), since 'd' < 'i'.
   */
  public static final int item_fragment_home_recyclerview_focus_button_group2_item = 0x7f0b0106;

  public static final int item_fragment_home_recyclerview_focus_button_group_dark = 0x7f0b0107;

  public static final int item_fragment_home_recyclerview_focus_button_group_dark_nobackground = 0x7f0b0108;

  public static final int item_fragment_home_recyclerview_focus_button_group_item = 0x7f0b0109;

  public static final int item_fragment_home_recyclerview_hot_moment_group_item = 0x7f0b010a;

  public static final int item_fragment_home_recyclerview_hot_moment_group_reycycler = 0x7f0b010b;

  public static final int item_fragment_home_recyclerview_hot_recommend_group = 0x7f0b010c;

  public static final int item_fragment_home_recyclerview_information = 0x7f0b010d;

  public static final int item_fragment_home_recyclerview_invoice = 0x7f0b010e;

  public static final int item_fragment_home_recyclerview_invoice_button_group = 0x7f0b010f;

  public static final int item_fragment_home_recyclerview_invoice_eamil = 0x7f0b0110;

  public static final int item_fragment_home_recyclerview_invoice_email_block = 0x7f0b0111;

  public static final int item_fragment_home_recyclerview_invoice_group_my_invoice = 0x7f0b0112;

  public static final int item_fragment_home_recyclerview_invoice_group_receive_invoice = 0x7f0b0113;

  public static final int item_fragment_home_recyclerview_invoice_title = 0x7f0b0114;

  public static final int item_fragment_home_recyclerview_message = 0x7f0b0115;

  public static final int item_fragment_home_recyclerview_message_summary_group = 0x7f0b0116;

  public static final int item_fragment_home_recyclerview_message_summary_group2 = 0x7f0b0117;

  /**
   * The native_ entries show both tie rules at once. native_grid (0x118) is followed by
   * native_grid2 (0x119), then native_grid_padding (0x11a) and native_grid_padding_bottom (0x11b),
   * before native_spacing starts at 0x11c.
   */
  public static final int item_fragment_home_recyclerview_native_grid = 0x7f0b0118;

  public static final int item_fragment_home_recyclerview_native_grid2 = 0x7f0b0119;

  public static final int item_fragment_home_recyclerview_native_grid_padding = 0x7f0b011a;

  public static final int item_fragment_home_recyclerview_native_grid_padding_bottom = 0x7f0b011b;

  public static final int item_fragment_home_recyclerview_native_spacing = 0x7f0b011c;

  public static final int item_fragment_home_recyclerview_native_spacing1 = 0x7f0b011d;

  public static final int item_fragment_home_recyclerview_native_spacing2 = 0x7f0b011e;

  public static final int item_fragment_home_recyclerview_native_spacing3 = 0x7f0b011f;

  public static final int item_fragment_home_recyclerview_native_tab = 0x7f0b0120;

  public static final int item_fragment_home_recyclerview_native_tab1 = 0x7f0b0121;

  public static final int item_fragment_home_recyclerview_picture = 0x7f0b0122;

  public static final int item_fragment_home_recyclerview_picture1 = 0x7f0b0123;

  public static final int item_fragment_home_recyclerview_picture2 = 0x7f0b0124;

  public static final int item_fragment_home_recyclerview_picture_picture = 0x7f0b0125;

  public static final int item_fragment_home_recyclerview_recommend_group = 0x7f0b0126;

  public static final int item_fragment_home_recyclerview_recommend_group2 = 0x7f0b0127;

  public static final int item_fragment_home_recyclerview_robot_group = 0x7f0b0128;

  public static final int item_fragment_home_recyclerview_table = 0x7f0b0129;

  public static final int item_fragment_home_recyclerview_table2 = 0x7f0b012a;

  public static final int item_fragment_home_recyclerview_task_group = 0x7f0b012b;

  public static final int item_fragment_home_recyclerview_tax_bottom = 0x7f0b012c;

  public static final int item_fragment_home_recyclerview_tax_button_group = 0x7f0b012d;

  public static final int item_fragment_home_recyclerview_tax_button_group2 = 0x7f0b012e;

  public static final int item_fragment_home_recyclerview_video = 0x7f0b012f;

  /**
   * item_fragment_receive_invoice_recyclerview takes 0x130 (304), the slot right after the last
   * home entry at 303. "rec" sorts before "rei", so it precedes item_fragment_reimburse at 0x131.
   */
  public static final int item_fragment_receive_invoice_recyclerview = 0x7f0b0130;

  public static final int item_fragment_reimburse = 0x7f0b0131;

  public static final int item_fragment_reimburse_items = 0x7f0b0132;

  public static final int item_funtions_more_my_apps = 0x7f0b0133;

  public static final int item_grid_picture = 0x7f0b0134;

  public static final int item_home_fragment_task = 0x7f0b0135;

  public static final int item_invoice_collection_layout = 0x7f0b0136;

  public static final int item_invoice_header_layout = 0x7f0b0137;

  public static final int item_invoice_mail_account = 0x7f0b0138;

  public static final int item_invoice_mail_account_tips = 0x7f0b0139;

  public static final int item_invoice_mail_eip_account = 0x7f0b013a;

  public static final int item_invoice_manage_filter = 0x7f0b013b;

  /**
   * item_invoice_manage_filter_reset (0x13c) precedes item_invoice_manager_funtion_bar (0x13d).
   * The names first differ where one has '_' and the other 'r'.
   */
  public static final int item_invoice_manage_filter_reset = 0x7f0b013c;

  public static final int item_invoice_manager_funtion_bar = 0x7f0b013d;

  public static final int item_invoice_title_detail = 0x7f0b013e;

  public static final int item_list_dir = 0x7f0b013f;

  public static final int item_mailbox_manufacturer_list_layout = 0x7f0b0140;

  public static final int item_message_list = 0x7f0b0141;

  public static final int item_mul_item = 0x7f0b0142;

  public static final int item_mul_select = 0x7f0b0143;

  public static final int item_mul_select_edit = 0x7f0b0144;

  public static final int item_not_enterprise_fragment_reimburse = 0x7f0b0145;

  public static final int item_pdf_list_layout = 0x7f0b0146;

  public static final int item_picture_detail_recyclerview_content_text = 0x7f0b0147;

  public static final int item_picture_detail_recyclerview_picture = 0x7f0b0148;

  public static final int item_picture_detail_recyclerview_title = 0x7f0b0149;

  public static final int item_picture_detail_recyclerview_user_info = 0x7f0b014a;

  public static final int item_recyclerview_center_task = 0x7f0b014b;

  public static final int item_recyclerview_eip_mail = 0x7f0b014c;

  public static final int item_recyclerview_eip_mail_attachment = 0x7f0b014d;

  public static final int item_recyclerview_first_task = 0x7f0b014e;

  public static final int item_recyclerview_folder_edit = 0x7f0b014f;

  public static final int item_recyclerview_folder_menu = 0x7f0b0150;

  public static final int item_recyclerview_footer_task = 0x7f0b0151;

  public static final int item_recyclerview_headerview_task = 0x7f0b0152;

  public static final int item_recyclerview_home_invoice_group_my_invoice = 0x7f0b0153;

  /**
   * item_recyclerview_invoice is 0x154 and item_recyclerview_invoice2 is 0x155. Then come the
   * underscore forms _group_month, _multi and _print_multi at 0x156 to 0x158.
   */
  public static final int item_recyclerview_invoice = 0x7f0b0154;

  public static final int item_recyclerview_invoice2 = 0x7f0b0155;

  public static final int item_recyclerview_invoice_group_month = 0x7f0b0156;

  public static final int item_recyclerview_invoice_multi = 0x7f0b0157;

  public static final int item_recyclerview_invoice_print_multi = 0x7f0b0158;

  public static final int item_recyclerview_mail_invoice = 0x7f0b0159;

  public static final int item_recyclerview_print_list = 0x7f0b015a;

  public static final int item_recyclerview_sms_invoice_group = 0x7f0b015b;

  public static final int item_reimbursement_manufacturer = 0x7f0b015c;

  public static final int item_task_medal = 0x7f0b015d;

  public static final int item_type_list_layout = 0x7f0b015e;

  public static final int item_wipe_out_grid = 0x7f0b015f;

  /**
   * The layout_ block runs from 0x160 (352) to 0x180 (384), so it holds 33 names.
   */
  public static final int layout_basepickerview = 0x7f0b0160;

  public static final int layout_camera_bottom = 0x7f0b0161;

  public static final int layout_dron_menu_tab = 0x7f0b0162;

  public static final int layout_empty_view = 0x7f0b0163;

  public static final int layout_fragment_navigator = 0x7f0b0164;

  public static final int layout_function_more_receive_invoice_view = 0x7f0b0165;

  public static final int layout_function_more_tool_view = 0x7f0b0166;

  public static final int layout_home_selector_input_dialog = 0x7f0b0167;

  public static final int layout_invoice_manage_tag = 0x7f0b0168;

  public static final int layout_invoice_manager_no_login = 0x7f0b0169;

  public static final int layout_invoice_menu = 0x7f0b016a;

  public static final int layout_invoice_menu2 = 0x7f0b016b;

  public static final int layout_invoice_recycle_bin_menu = 0x7f0b016c;

  /**
   * The five layout_invoice_search_history_ names take 0x16d to 0x171. Within them, _invoice
   * (0x16e) precedes _invoice_clean (0x16f) under the prefix-first rule.
   */
  public static final int layout_invoice_search_history_hot_word = 0x7f0b016d;

  public static final int layout_invoice_search_history_invoice = 0x7f0b016e;

  public static final int layout_invoice_search_history_invoice_clean = 0x7f0b016f;

  public static final int layout_invoice_search_history_recycler_view = 0x7f0b0170;

  public static final int layout_invoice_search_history_title = 0x7f0b0171;

  public static final int layout_invoice_title_item = 0x7f0b0172;

  public static final int layout_invoice_title_select_item = 0x7f0b0173;

  public static final int layout_pdfpreview = 0x7f0b0174;

  public static final int layout_selector_input_dialog = 0x7f0b0175;

  public static final int layout_showcase_detail_project = 0x7f0b0176;

  public static final int layout_showcase_photo_multiple = 0x7f0b0177;

  public static final int layout_showcase_photo_sample = 0x7f0b0178;

  public static final int layout_showcase_photo_switch = 0x7f0b0179;

  /**
   * layout_tab takes 0x17a. Its five suffixed forms take 0x17b to 0x17f in the letter order
   * bottom, left, right, segment, top, not in any screen arrangement.
   */
  public static final int layout_tab = 0x7f0b017a;

  public static final int layout_tab_bottom = 0x7f0b017b;

  public static final int layout_tab_left = 0x7f0b017c;

  public static final int layout_tab_right = 0x7f0b017d;

  public static final int layout_tab_segment = 0x7f0b017e;

  public static final int layout_tab_top = 0x7f0b017f;

  public static final int layout_train_ticket_detail = 0x7f0b0180;

  public static final int limit_scroller = 0x7f0b0181;

  public static final int limit_scroller_item = 0x7f0b0182;

  public static final int mail_account_list_foot_view = 0x7f0b0183;

  public static final int message_list_foot_view = 0x7f0b0184;

  public static final int navigation_tab_layout = 0x7f0b0185;

  /**
   * The notification_ block runs from 0x186 (390) to 0x195 (405), so it holds 16 names.
   * notification_view comes last because 'v' ranks above 't' of the template_ entries.
   */
  public static final int notification_action = 0x7f0b0186;

  public static final int notification_action_tombstone = 0x7f0b0187;

  public static final int notification_media_action = 0x7f0b0188;

  public static final int notification_media_cancel_action = 0x7f0b0189;

  public static final int notification_template_big_media = 0x7f0b018a;

  public static final int notification_template_big_media_custom = 0x7f0b018b;

  public static final int notification_template_big_media_narrow = 0x7f0b018c;

  public static final int notification_template_big_media_narrow_custom = 0x7f0b018d;

  public static final int notification_template_custom_big = 0x7f0b018e;

  public static final int notification_template_icon_group = 0x7f0b018f;

  public static final int notification_template_lines_media = 0x7f0b0190;

  public static final int notification_template_media = 0x7f0b0191;

  public static final int notification_template_media_custom = 0x7f0b0192;

  public static final int notification_template_part_chronometer = 0x7f0b0193;

  public static final int notification_template_part_time = 0x7f0b0194;

  public static final int notification_view = 0x7f0b0195;

  /**
   * The two pickerview_ names take 0x196 and 0x197 (406 and 407), with options before time.
   */
  public static final int pickerview_options = 0x7f0b0196;

  public static final int pickerview_time = 0x7f0b0197;

  public static final int popup_mul_select = 0x7f0b0198;

  /**
   * popup_mul_select at 0x198 precedes every popwindow_ name because 'u' < 'w'. The popwindow_
   * block then runs from 0x199 (409) to 0x1a4 (420), so it holds 12 names.
   */
  public static final int popwindow_home_menu = 0x7f0b0199;

  public static final int popwindow_invoice_detail = 0x7f0b019a;

  public static final int popwindow_invoice_didi_menu = 0x7f0b019b;

  public static final int popwindow_invoice_filter = 0x7f0b019c;

  public static final int popwindow_invoice_mail_menu = 0x7f0b019d;

  public static final int popwindow_invoice_menu = 0x7f0b019e;

  public static final int popwindow_invoice_search = 0x7f0b019f;

  public static final int popwindow_invoice_sort_menu = 0x7f0b01a0;

  public static final int popwindow_invoice_title_detail_menu = 0x7f0b01a1;

  /**
   * popwindow_print_preview_page_setting is 0x1a2 and its _large form is 0x1a3, directly after it.
   */
  public static final int popwindow_print_preview_page_setting = 0x7f0b01a2;

  public static final int popwindow_print_preview_page_setting_large = 0x7f0b01a3;

  public static final int popwindow_receipt = 0x7f0b01a4;

  /**
   * The qmui_ block runs from 0x1a5 (421) to 0x1b1 (433), so it holds 13 names. The
   * bottom_sheet_grid forms take 0x1a5 to 0x1a7, ahead of the bottom_sheet_list forms at 0x1a8 to
   * 0x1aa.
   */
  public static final int qmui_bottom_sheet_grid = 0x7f0b01a5;

  public static final int qmui_bottom_sheet_grid_item = 0x7f0b01a6;

  public static final int qmui_bottom_sheet_grid_item_subscript = 0x7f0b01a7;

  public static final int qmui_bottom_sheet_list = 0x7f0b01a8;

  public static final int qmui_bottom_sheet_list_item = 0x7f0b01a9;

  public static final int qmui_bottom_sheet_list_item_mark = 0x7f0b01aa;

  public static final int qmui_common_list_item = 0x7f0b01ab;

  public static final int qmui_common_list_item_tip_new_layout = 0x7f0b01ac;

  public static final int qmui_dialog_layout = 0x7f0b01ad;

  public static final int qmui_empty_view = 0x7f0b01ae;

  public static final int qmui_group_list_section_layout = 0x7f0b01af;

  public static final int qmui_popup_layout = 0x7f0b01b0;

  public static final int qmui_tip_dialog_layout = 0x7f0b01b1;

  /**
   * The recycler_view_home_ names take 0x1b2 to 0x1b4. The rv_ names take 0x1b5 to 0x1b8, and
   * rvp_fragment_container comes last at 0x1b9, because "rv_" ranks below "rvp".
   */
  public static final int recycler_view_home_card_item = 0x7f0b01b2;

  public static final int recycler_view_home_email_invoice_item = 0x7f0b01b3;

  public static final int recycler_view_home_invoice_title_item = 0x7f0b01b4;

  public static final int rv_content_type_children = 0x7f0b01b5;

  public static final int rv_content_type_parent = 0x7f0b01b6;

  public static final int rv_folder_dialog_move = 0x7f0b01b7;

  public static final int rv_inovice_more_menu1 = 0x7f0b01b8;

  public static final int rvp_fragment_container = 0x7f0b01b9;

  public static final int sample_video = 0x7f0b01ba;

  public static final int sample_video_land = 0x7f0b01bb;

  /**
   * The three select_dialog_ names take 0x1bc to 0x1be in the order item, multichoice,
   * singlechoice, following 'i' < 'm' < 's'.
   */
  public static final int select_dialog_item_material = 0x7f0b01bc;

  public static final int select_dialog_multichoice_material = 0x7f0b01bd;

  public static final int select_dialog_singlechoice_material = 0x7f0b01be;

  public static final int socialize_share_menu_item = 0x7f0b01bf;

  public static final int support_simple_spinner_dropdown_item = 0x7f0b01c0;

  public static final int swipeback_layout = 0x7f0b01c1;

  public static final int transient_toast = 0x7f0b01c2;

  public static final int umeng_socialize_oauth_dialog = 0x7f0b01c3;

  public static final int umeng_socialize_share = 0x7f0b01c4;

  /**
   * upgrade_dialog is 0x1c5. The upsdk_ names follow at 0x1c6 and 0x1c7, then the upush_ names at
   * 0x1c8 and 0x1c9, since 'g' < 's' < 'u'.
   */
  public static final int upgrade_dialog = 0x7f0b01c5;

  public static final int upsdk_app_dl_progress_dialog = 0x7f0b01c6;

  public static final int upsdk_ota_update_view = 0x7f0b01c7;

  public static final int upush_bar_image_notification = 0x7f0b01c8;

  public static final int upush_notification = 0x7f0b01c9;

  /**
   * The video_ block runs from 0x1ca (458) to 0x1d1 (465), so it holds 8 names. The six
   * video_layout_ forms sit between video_brightness and video_progress_dialog.
   */
  public static final int video_brightness = 0x7f0b01ca;

  public static final int video_layout_ad = 0x7f0b01cb;

  public static final int video_layout_custom = 0x7f0b01cc;

  public static final int video_layout_normal = 0x7f0b01cd;

  public static final int video_layout_sample_ad = 0x7f0b01ce;

  public static final int video_layout_standard = 0x7f0b01cf;

  public static final int video_progress_dialog = 0x7f0b01d0;

  public static final int video_volume_dialog = 0x7f0b01d1;

  /**
   * The view_ block runs from 0x1d2 (466) to 0x1e5 (485), so it holds 20 names. The
   * view_ali_topbar_search forms take 0x1d3 to 0x1d7, base name first, then suffixes 1 to 4.
   */
  public static final int view_ali_topbar_quick = 0x7f0b01d2;

  public static final int view_ali_topbar_search = 0x7f0b01d3;

  public static final int view_ali_topbar_search1 = 0x7f0b01d4;

  public static final int view_ali_topbar_search2 = 0x7f0b01d5;

  public static final int view_ali_topbar_search3 = 0x7f0b01d6;

  public static final int view_ali_topbar_search4 = 0x7f0b01d7;

  public static final int view_email_wipe_out_detail = 0x7f0b01d8;

  public static final int view_email_wipe_out_sum = 0x7f0b01d9;

  public static final int view_home_invoice_group_my_invice_no_invoice_data = 0x7f0b01da;

  public static final int view_horizontal_line = 0x7f0b01db;

  public static final int view_item_recyclerview_alipay_invoice_mail_head = 0x7f0b01dc;

  public static final int view_item_recyclerview_invoice_mail_head = 0x7f0b01dd;

  /**
   * The four view_no_invoice_ and view_no_ names from 0x1de to 0x1e3 follow letter order after
   * "view_no_": invoice_data, invoice_data_mail, invoice_title, message, phone, reimburse.
   */
  public static final int view_no_invoice_data = 0x7f0b01de;

  public static final int view_no_invoice_data_mail = 0x7f0b01df;

  public static final int view_no_invoice_title = 0x7f0b01e0;

  public static final int view_no_message_data = 0x7f0b01e1;

  public static final int view_no_phone_mail = 0x7f0b01e2;

  public static final int view_no_reimburse_upload_invoice_data = 0x7f0b01e3;

  public static final int view_personal_mail_empty = 0x7f0b01e4;

  public static final int view_receive_item = 0x7f0b01e5;

  /**
   * The vp_ names take 0x1e6 and 0x1e7. "vp" ranks above "vi", so they come after every view_
   * entry.
   */
  public static final int vp_invoice_details = 0x7f0b01e6;

  public static final int vp_medal_detail = 0x7f0b01e7;

  /**
   * The three welcome_slide names take 0x1e8 to 0x1ea (488 to 490), numbered 1 to 3 in step with
   * their values.
   */
  public static final int welcome_slide1 = 0x7f0b01e8;

  public static final int welcome_slide2 = 0x7f0b01e9;

  public static final int welcome_slide3 = 0x7f0b01ea;

  public static final int window_image_folders = 0x7f0b01eb;

  /**
   * The zxing_ names take the last three slots, 0x1ec to 0x1ee. zxing_barcode_scanner and
   * zxing_barcode_scanner2 come before zxing_capture because 'b' < 'c'.
   */
  public static final int zxing_barcode_scanner = 0x7f0b01ec;

  public static final int zxing_barcode_scanner2 = 0x7f0b01ed;

  /**
   * zxing_capture at low half 0x1ee (494) is the final field, which puts the total at 495. The
   * values strictly increase, so no two fields share a number, and any of them can serve as a case
   * label in one switch without a duplicate-label compile error.
   */
  public static final int zxing_capture = 0x7f0b01ee;
}
