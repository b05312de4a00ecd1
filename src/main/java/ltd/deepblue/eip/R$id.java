/*
 * Defines a flat table of named int ids, one public static final field per name, with no methods
 * and no mutable state. The values run from 2131296256 to 2131298352 and each field is exactly one
 * above the field before it, so the 2097 fields fill a block with no gaps. Names are sorted by the
 * character codes of their letters, so a field's value depends only on how many names sort before
 * it. Other code only reads these constants, so there is no call order to follow. Adding or
 * removing a name moves the value of every field that sorts after it.
 */
package ltd.deepblue.eip;

/**
 * Final and made only of static constants, so it carries no per-instance state and cannot be
 * subclassed. Each field is a constant variable under Java rules, so javac copies the number into
 * every class that reads it. A class compiled against an older copy of this table keeps the old
 * numbers until it is recompiled. Because the fields are constants, they can also be used directly
 * as switch case labels.
 */
public final class R$id {
  /**
   * Lowest value in the table: 2131296256, which is 0x7F090000 in hex, with all low 16 bits zero.
   * Any field's offset from this base equals its position in the sorted list. For example, Amount
   * is at offset 1 and the last field, zxing_tips_view, is at offset 2096. In Android's packed
   * resource-id layout, the top byte 0x7F marks the app's own package, the next byte is the same
   * for every field here, and the low 16 bits are the entry index. So 0x7F09 stays the upper half
   * as long as the offset stays below 65536.
   */
  public static final int ALT = 2131296256;
  
  /**
   * Amount sorts after ALT because their second characters are compared as char codes: uppercase
   * 'L' (0x4C) is lower than lowercase 'm' (0x6D). Every uppercase letter sorts before every
   * lowercase one, which is why a name with capitals can come before a name that looks
   * alphabetically earlier.
   */
  public static final int Amount = 2131296257;
  
  public static final int BLOCK = 2131296258;
  
  public static final int BOTH = 2131296259;
  
  public static final int BOTTOM = 2131296260;
  
  /**
   * BaseQuickAdapter_databinding_support comes after BOTTOM because, at the second character,
   * uppercase 'O' (0x4F) is below lowercase 'a' (0x61). Underscores in a name are kept as written.
   * '_' is 0x5F, which sorts after every uppercase letter and every digit but before every
   * lowercase letter.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296261;
  
  public static final int BaseQuickAdapter_dragging_support = 2131296262;
  
  public static final int BaseQuickAdapter_swiping_support = 2131296263;
  
  public static final int BaseQuickAdapter_viewholder_support = 2131296264;
  
  /**
   * CENTER (2131296265) and center (2131296495) are two separate ids 230 apart. Java names are
   * case-sensitive, so both exist side by side. Using one where the other was meant still compiles
   * and silently refers to a different entry.
   */
  public static final int CENTER = 2131296265;
  
  /**
   * CENTER_CROP (2131296266) and centerCrop (2131296496) differ in both case and spelling and are
   * unrelated numbers. Nothing in this table ties one to the other.
   */
  public static final int CENTER_CROP = 2131296266;
  
  public static final int CENTER_INSIDE = 2131296267;
  
  public static final int CTRL = 2131296268;
  
  public static final int ClVideo = 2131296269;
  
  /**
   * CropImageView (2131296270) and crop_image_view (2131296555) are distinct entries. Code holding
   * one value will not match the other in a comparison or a switch.
   */
  public static final int CropImageView = 2131296270;
  
  public static final int EmailFromName = 2131296271;
  
  /**
   * FIT_CENTER (2131296272) and fitCenter (2131296703) are separate ids, and so are FIT_XY
   * (2131296275) and fitXY (2131296704). Each pair is listed far apart because uppercase names
   * take the first 48 positions.
   */
  public static final int FIT_CENTER = 2131296272;
  
  public static final int FIT_END = 2131296273;
  
  public static final int FIT_START = 2131296274;
  
  public static final int FIT_XY = 2131296275;
  
  public static final int FUNCTION = 2131296276;
  
  /**
   * FragmentNavigatorView follows FUNCTION because at the second character uppercase 'U' (0x55) is
   * below lowercase 'r' (0x72). The gap between them is one, as it is between any two neighbours
   * in this table.
   */
  public static final int FragmentNavigatorView = 2131296277;
  
  /**
   * IV_Tips sorts before Icon because 'V' (0x56) is lower than 'c' (0x63). All-caps and underscore
   * prefixes therefore cluster ahead of mixed-case names that share the same first letter.
   */
  public static final int IV_Tips = 2131296278;
  
  /**
   * Icon (2131296279) and icon (2131296792) are distinct ids that differ only in the case of the
   * first letter.
   */
  public static final int Icon = 2131296279;
  
  public static final int IsCheck = 2131296280;
  
  /**
   * LEFT is 2131296281 while left is 2131297020. Code comparing against one will never match a
   * value taken from the other.
   */
  public static final int LEFT = 2131296281;
  
  /**
   * The LL-prefixed names are ordered by their third and later characters. LLDate comes before
   * LLHasPrint ('D' < 'H'), and LLInvoiceDate comes before LLInvoiceState because the first
   * difference is 'D' < 'S' after the shared text "LLInvoice".
   */
  public static final int LLDate = 2131296282;
  
  public static final int LLHasPrint = 2131296283;
  
  public static final int LLInvoiceDate = 2131296284;
  
  public static final int LLInvoiceState = 2131296285;
  
  public static final int LLShuXing = 2131296286;
  
  public static final int MATRIX = 2131296287;
  
  public static final int META = 2131296288;
  
  /**
   * NONE (2131296289) and NORMAL (2131296290) are neighbours. Their lowercase twins none
   * (2131297530) and normal (2131297531) are also neighbours, but 1241 positions later.
   */
  public static final int NONE = 2131296289;
  
  public static final int NORMAL = 2131296290;
  
  /**
   * RIGHT is 2131296291 and right is 2131297599. As with LEFT and left, the two spellings are
   * never interchangeable.
   */
  public static final int RIGHT = 2131296291;
  
  /**
   * RULE_BOTTOM and RULE_CENTER come before RecyclerView because at the second character 'U'
   * (0x55) is below 'e' (0x65).
   */
  public static final int RULE_BOTTOM = 2131296292;
  
  public static final int RULE_CENTER = 2131296293;
  
  /**
   * RecyclerView (2131296294), recyclerView (2131297590) and mRecyclerView (2131297358) are three
   * unrelated values. A lookup written with the wrong one of these spellings compiles but resolves
   * to a different entry.
   */
  public static final int RecyclerView = 2131296294;
  
  public static final int RlLeftTvContent = 2131296295;
  
  public static final int SELECT = 2131296296;
  
  public static final int SHIFT = 2131296297;
  
  public static final int SYM = 2131296298;
  
  /**
   * TOP (2131296299) pairs with top (2131297826), and TRIANGLE (2131296300) pairs with triangle
   * (2131297846). Each pair is two distinct ids.
   */
  public static final int TOP = 2131296299;
  
  public static final int TRIANGLE = 2131296300;
  
  /**
   * Text (2131296301) and text (2131297779) are distinct entries.
   */
  public static final int Text = 2131296301;
  
  /**
   * Title (2131296302) and title (2131297820) are distinct entries.
   */
  public static final int Title = 2131296302;
  
  /**
   * Last name that starts with an uppercase letter. Its offset is 2131296303 − 2131296256 = 47, so
   * exactly 48 fields start with a capital and every later field starts lowercase.
   */
  public static final int ViewSecureMail = 2131296303;
  
  /**
   * First lowercase-initial name, at offset 48 (2131296304). From here to the end the order
   * follows the lowercase first letters.
   */
  public static final int action = 2131296304;
  
  /**
   * action0 sits between action and action_bar. A shorter prefix always sorts first, and the digit
   * '0' (0x30) is below '_' (0x5F), so action (2131296304) < action0 (2131296305) < action_bar
   * (2131296306).
   */
  public static final int action0 = 2131296305;
  
  public static final int action_bar = 2131296306;
  
  public static final int action_bar_activity_content = 2131296307;
  
  public static final int action_bar_container = 2131296308;
  
  public static final int action_bar_root = 2131296309;
  
  public static final int action_bar_spinner = 2131296310;
  
  public static final int action_bar_subtitle = 2131296311;
  
  public static final int action_bar_title = 2131296312;
  
  public static final int action_container = 2131296313;
  
  public static final int action_context_bar = 2131296314;
  
  public static final int action_divider = 2131296315;
  
  public static final int action_image = 2131296316;
  
  public static final int action_menu_divider = 2131296317;
  
  public static final int action_menu_presenter = 2131296318;
  
  public static final int action_mode_bar = 2131296319;
  
  public static final int action_mode_bar_stub = 2131296320;
  
  public static final int action_mode_close_button = 2131296321;
  
  public static final int action_text = 2131296322;
  
  /**
   * actions (2131296323) follows the whole action_ run, ending with action_text at 2131296322,
   * because 's' (0x73) is above '_' (0x5F). So 18 names starting with "action" occupy offsets 48
   * through 67 with no gap.
   */
  public static final int actions = 2131296323;
  
  public static final int activityScrollNumber = 2131296324;
  
  public static final int activity_chooser_view_content = 2131296325;
  
  public static final int activity_web = 2131296326;
  
  public static final int activity_web_circularProgress = 2131296327;
  
  public static final int ad_full_id = 2131296328;
  
  public static final int ad_small_id = 2131296329;
  
  public static final int ad_time = 2131296330;
  
  /**
   * add, add_rl and add_view_ll show the prefix rule: the bare name comes first, then its longer
   * forms, ordered by the next character ('r' before 'v').
   */
  public static final int add = 2131296331;
  
  public static final int add_rl = 2131296332;
  
  public static final int add_view_ll = 2131296333;
  
  public static final int alertTitle = 2131296334;
  
  public static final int alipay_bar = 2131296335;
  
  public static final int alipay_snap = 2131296336;
  
  public static final int all = 2131296337;
  
  public static final int allsize_textview = 2131296338;
  
  public static final int always = 2131296339;
  
  public static final int anchor_bottom = 2131296340;
  
  public static final int anchor_top = 2131296341;
  
  public static final int anchor_wrapper = 2131296342;
  
  public static final int app_video_brightness = 2131296343;
  
  public static final int app_video_brightness_box = 2131296344;
  
  public static final int app_video_brightness_icon = 2131296345;
  
  public static final int appsize_textview = 2131296346;
  
  public static final int around = 2131296347;
  
  public static final int arrow_down = 2131296348;
  
  public static final int arrow_up = 2131296349;
  
  public static final int async = 2131296350;
  
  public static final int authsdk_back_btn = 2131296351;
  
  public static final int authsdk_checkbox_view = 2131296352;
  
  public static final int authsdk_iv_loading = 2131296353;
  
  public static final int authsdk_login_view = 2131296354;
  
  public static final int authsdk_logorl_view = 2131296355;
  
  public static final int authsdk_nologobg_view = 2131296356;
  
  public static final int authsdk_number_view = 2131296357;
  
  public static final int authsdk_progressBar = 2131296358;
  
  public static final int authsdk_protocol_view = 2131296359;
  
  public static final int authsdk_switch_view = 2131296360;
  
  public static final int authsdk_title_rl = 2131296361;
  
  public static final int authsdk_title_tv = 2131296362;
  
  public static final int authsdk_title_view = 2131296363;
  
  public static final int authsdk_webview = 2131296364;
  
  public static final int auto = 2131296365;
  
  public static final int back = 2131296366;
  
  public static final int back_tiny = 2131296367;
  
  public static final int barrier = 2131296368;
  
  public static final int baseline = 2131296369;
  
  public static final int beginning = 2131296370;
  
  public static final int bgEmailInvoiceInfo = 2131296371;
  
  public static final int big_pic = 2131296372;
  
  public static final int blocking = 2131296373;
  
  public static final int both_month_week_view = 2131296374;
  
  /**
   * bottom (2131296375) is a separate id from BOTTOM (2131296260). bottomLine sorts before
   * bottom_dialog_list_item_img because 'L' (0x4C) is below '_' (0x5F).
   */
  public static final int bottom = 2131296375;
  
  public static final int bottomLine = 2131296376;
  
  public static final int bottom_dialog_list_item_img = 2131296377;
  
  public static final int bottom_dialog_list_item_mark = 2131296378;
  
  public static final int bottom_dialog_list_item_mark_view_stub = 2131296379;
  
  public static final int bottom_dialog_list_item_point = 2131296380;
  
  public static final int bottom_dialog_list_item_title = 2131296381;
  
  public static final int bottom_progressbar = 2131296382;
  
  public static final int bottom_sheet_button_container = 2131296383;
  
  public static final int bottom_sheet_close_button = 2131296384;
  
  public static final int bottom_sheet_first_linear_layout = 2131296385;
  
  public static final int bottom_sheet_second_linear_layout = 2131296386;
  
  public static final int box = 2131296387;
  
  /**
   * Every btn name in camel case sorts ahead of every btn_ name, because an uppercase letter after
   * "btn" is below '_'. The camel-case run ends with btnUnBind at 2131296403, and btn_add follows
   * at 2131296404.
   */
  public static final int btnAttachMentDown = 2131296388;
  
  public static final int btnCancel = 2131296389;
  
  public static final int btnClose = 2131296390;
  
  public static final int btnCopy = 2131296391;
  
  public static final int btnHelpInstruction = 2131296392;
  
  public static final int btnLike = 2131296393;
  
  public static final int btnLikeExt = 2131296394;
  
  /**
   * btnOk (2131296395), btn_ok (2131296450) and mBtnOk (2131297230) are three different ids even
   * though the names look alike.
   */
  public static final int btnOk = 2131296395;
  
  public static final int btnOpenAli = 2131296396;
  
  public static final int btnOpenSecureMail = 2131296397;
  
  public static final int btnSelectFolder = 2131296398;
  
  public static final int btnSelecte = 2131296399;
  
  public static final int btnSelectedDone = 2131296400;
  
  public static final int btnSubmit = 2131296401;
  
  public static final int btnSwitch = 2131296402;
  
  public static final int btnUnBind = 2131296403;
  
  /**
   * Start of the btn_ run. Its lowercase suffixes are compared character by character, so btn_add,
   * btn_add_folder and btn_add_invoice_title come first because "add" is their common prefix.
   */
  public static final int btn_add = 2131296404;
  
  public static final int btn_add_folder = 2131296405;
  
  public static final int btn_add_invoice_title = 2131296406;
  
  public static final int btn_alipay = 2131296407;
  
  public static final int btn_all_select = 2131296408;
  
  public static final int btn_back = 2131296409;
  
  public static final int btn_cancel = 2131296410;
  
  public static final int btn_cf_pwd_clear = 2131296411;
  
  public static final int btn_change = 2131296412;
  
  public static final int btn_check = 2131296413;
  
  public static final int btn_clean_ed = 2131296414;
  
  public static final int btn_clear = 2131296415;
  
  public static final int btn_company = 2131296416;
  
  public static final int btn_complete = 2131296417;
  
  public static final int btn_confirm = 2131296418;
  
  public static final int btn_consumption_type = 2131296419;
  
  public static final int btn_content = 2131296420;
  
  public static final int btn_copy = 2131296421;
  
  public static final int btn_copy_mail_invoice = 2131296422;
  
  public static final int btn_create = 2131296423;
  
  public static final int btn_default = 2131296424;
  
  public static final int btn_delete = 2131296425;
  
  public static final int btn_ex_pdf_check = 2131296426;
  
  public static final int btn_expand_invoice_party = 2131296427;
  
  public static final int btn_expand_invoice_receive = 2131296428;
  
  public static final int btn_filter_reset = 2131296429;
  
  public static final int btn_finish = 2131296430;
  
  public static final int btn_getSms = 2131296431;
  
  public static final int btn_get_code = 2131296432;
  
  public static final int btn_import_mail_invoice = 2131296433;
  
  public static final int btn_invoice_manage = 2131296434;
  
  public static final int btn_invoice_reimburse = 2131296435;
  
  public static final int btn_joinning_enterprise = 2131296436;
  
  public static final int btn_jump_main = 2131296437;
  
  public static final int btn_left = 2131296438;
  
  public static final int btn_liked = 2131296439;
  
  public static final int btn_login = 2131296440;
  
  public static final int btn_login_right_now = 2131296441;
  
  public static final int btn_logout = 2131296442;
  
  public static final int btn_make_date = 2131296443;
  
  public static final int btn_make_date_select = 2131296444;
  
  public static final int btn_my_info = 2131296445;
  
  public static final int btn_next = 2131296446;
  
  public static final int btn_no_all = 2131296447;
  
  public static final int btn_no_select = 2131296448;
  
  public static final int btn_off_all = 2131296449;
  
  /**
   * Worked offset: btn_ok is 2131296450, and 2131296450 − 2131296256 = 194, so 194 names sort
   * ahead of it. Subtracting the base value gives any field's position the same way.
   */
  public static final int btn_ok = 2131296450;
  
  public static final int btn_open_guide = 2131296451;
  
  public static final int btn_pdf_check = 2131296452;
  
  public static final int btn_person = 2131296453;
  
  public static final int btn_personal_income_tax = 2131296454;
  
  public static final int btn_preview = 2131296455;
  
  public static final int btn_print_invoices = 2131296456;
  
  public static final int btn_property = 2131296457;
  
  public static final int btn_pwd_clear = 2131296458;
  
  public static final int btn_qq = 2131296459;
  
  public static final int btn_retry = 2131296460;
  
  public static final int btn_right = 2131296461;
  
  public static final int btn_save = 2131296462;
  
  public static final int btn_select = 2131296463;
  
  public static final int btn_select_folder = 2131296464;
  
  public static final int btn_send = 2131296465;
  
  public static final int btn_share = 2131296466;
  
  public static final int btn_skip = 2131296467;
  
  public static final int btn_start_crawl_task = 2131296468;
  
  public static final int btn_submit = 2131296469;
  
  public static final int btn_sum = 2131296470;
  
  public static final int btn_the_third = 2131296471;
  
  public static final int btn_type = 2131296472;
  
  public static final int btn_up = 2131296473;
  
  public static final int btn_upload = 2131296474;
  
  public static final int btn_username_clear = 2131296475;
  
  public static final int btn_wechat = 2131296476;
  
  /**
   * button, buttonPanel and button_clockwise_rotation follow the same rule: empty suffix first,
   * then uppercase 'P' (0x50), then '_' (0x5F). Their values are 2131296477, 2131296478 and
   * 2131296479.
   */
  public static final int button = 2131296477;
  
  public static final int buttonPanel = 2131296478;
  
  public static final int button_clockwise_rotation = 2131296479;
  
  public static final int button_mm_title_cancel = 2131296480;
  
  public static final int button_mm_title_right = 2131296481;
  
  public static final int button_reverse_rotation = 2131296482;
  
  public static final int button_title_close = 2131296483;
  
  public static final int button_title_goBack = 2131296484;
  
  public static final int calendarView = 2131296485;
  
  public static final int camera_preview = 2131296486;
  
  public static final int cancel_action = 2131296487;
  
  public static final int cancel_bg = 2131296488;
  
  public static final int cancel_imageview = 2131296489;
  
  public static final int capture = 2131296490;
  
  public static final int cardView = 2131296491;
  
  public static final int card_company = 2131296492;
  
  public static final int card_job = 2131296493;
  
  public static final int card_name = 2131296494;
  
  /**
   * center here is 2131296495; its uppercase counterpart CENTER is 2131296265.
   */
  public static final int center = 2131296495;
  
  /**
   * centerCrop (2131296496) comes right after center because center is its prefix. It has no
   * numeric link to CENTER_CROP.
   */
  public static final int centerCrop = 2131296496;
  
  public static final int center_horizontal = 2131296497;
  
  public static final int center_vertical = 2131296498;
  
  public static final int chains = 2131296499;
  
  public static final int check = 2131296500;
  
  public static final int checkbox = 2131296501;
  
  public static final int chevron = 2131296502;
  
  public static final int child_delete = 2131296503;
  
  public static final int child_iv = 2131296504;
  
  public static final int chronometer = 2131296505;
  
  public static final int circle = 2131296506;
  
  public static final int circular = 2131296507;
  
  public static final int circularProgress = 2131296508;
  
  /**
   * ck_header (2131296509) precedes clBindPhone (2131296510) because 'k' (0x6B) is below 'l'
   * (0x6C).
   */
  public static final int ck_header = 2131296509;
  
  /**
   * The camel-case cl names run from clBindPhone to clUpdateTips (2131296517). cl_all_select
   * follows at 2131296518 because uppercase letters sort before '_'.
   */
  public static final int clBindPhone = 2131296510;
  
  public static final int clDetail = 2131296511;
  
  public static final int clEmailInvoiceInfo = 2131296512;
  
  public static final int clFirstEnterGuide = 2131296513;
  
  public static final int clPicture = 2131296514;
  
  public static final int clScanEnterpriseQRCode = 2131296515;
  
  public static final int clShowPhone = 2131296516;
  
  public static final int clUpdateTips = 2131296517;
  
  public static final int cl_all_select = 2131296518;
  
  public static final int cl_channel_bottom = 2131296519;
  
  public static final int cl_eip_mail_account_info = 2131296520;
  
  public static final int cl_fragment_reimburse_items = 2131296521;
  
  public static final int cl_fragment_state = 2131296522;
  
  public static final int cl_invoice_count = 2131296523;
  
  public static final int cl_invoice_details = 2131296524;
  
  public static final int cl_invoice_update_tips = 2131296525;
  
  public static final int cl_item_1 = 2131296526;
  
  public static final int cl_item_2 = 2131296527;
  
  public static final int cl_no_title = 2131296528;
  
  public static final int cl_title_info = 2131296529;
  
  public static final int cl_train_detail = 2131296530;
  
  public static final int clamp = 2131296531;
  
  public static final int clearEditText = 2131296532;
  
  public static final int clip_horizontal = 2131296533;
  
  public static final int clip_pic = 2131296534;
  
  public static final int clip_vertical = 2131296535;
  
  public static final int clip_view = 2131296536;
  
  public static final int cloudy = 2131296537;
  
  public static final int collapseActionView = 2131296538;
  
  /**
   * column (2131296539) comes before column_reverse (2131296540), following the rule that a name
   * sorts ahead of any longer name it prefixes.
   */
  public static final int column = 2131296539;
  
  public static final int column_reverse = 2131296540;
  
  public static final int common_horizontal_line = 2131296541;
  
  public static final int constraintLayout = 2131296542;
  
  public static final int constraintLayout2 = 2131296543;
  
  public static final int contactEditText = 2131296544;
  
  public static final int container = 2131296545;
  
  public static final int content = 2131296546;
  
  public static final int contentPanel = 2131296547;
  
  public static final int contentWrap = 2131296548;
  
  public static final int content_container = 2131296549;
  
  public static final int content_layout = 2131296550;
  
  public static final int content_textview = 2131296551;
  
  public static final int coordinator = 2131296552;
  
  public static final int cpDownloading = 2131296553;
  
  public static final int cp_import_invoice = 2131296554;
  
  public static final int crop_image_view = 2131296555;
  
  public static final int current = 2131296556;
  
  public static final int current_scene = 2131296557;
  
  public static final int custom = 2131296558;
  
  public static final int customPanel = 2131296559;
  
  public static final int dataBinding = 2131296560;
  
  /**
   * day and daylight are adjacent (2131296561 and 2131296562). A shared prefix alone is enough to
   * keep names together in the order.
   */
  public static final int day = 2131296561;
  
  public static final int daylight = 2131296562;
  
  public static final int decor_content_parent = 2131296563;
  
  public static final int default_activity_button = 2131296564;
  
  public static final int default_mode = 2131296565;
  
  public static final int design_bottom_sheet = 2131296566;
  
  public static final int design_menu_item_action_area = 2131296567;
  
  public static final int design_menu_item_action_area_stub = 2131296568;
  
  public static final int design_menu_item_text = 2131296569;
  
  public static final int design_navigation_view = 2131296570;
  
  public static final int deviceDefault = 2131296571;
  
  public static final int dialog = 2131296572;
  
  public static final int dialog_list_view = 2131296573;
  
  public static final int dialog_view = 2131296574;
  
  public static final int dialog_wrapper = 2131296575;
  
  public static final int didi_toolbar = 2131296576;
  
  public static final int didi_toolbar_back = 2131296577;
  
  public static final int didi_toolbar_close = 2131296578;
  
  public static final int didi_webview = 2131296579;
  
  public static final int didi_webview_title = 2131296580;
  
  public static final int dimensions = 2131296581;
  
  public static final int direct = 2131296582;
  
  public static final int disableHome = 2131296583;
  
  public static final int disabled = 2131296584;
  
  public static final int disposable = 2131296585;
  
  public static final int divider = 2131296586;
  
  public static final int divider_line = 2131296587;
  
  public static final int download_info_progress = 2131296588;
  
  /**
   * Digits, uppercase and lowercase interleave by char code here. draw3x3 (2131296589) < draw4x4
   * (2131296590) because '3' < '4'; then drawPhi (2131296591) with 'P'; then drawerLayout
   * (2131296592) with 'e'.
   */
  public static final int draw3x3 = 2131296589;
  
  public static final int draw4x4 = 2131296590;
  
  public static final int drawPhi = 2131296591;
  
  public static final int drawerLayout = 2131296592;
  
  public static final int duration_image_tip = 2131296593;
  
  public static final int duration_progressbar = 2131296594;
  
  public static final int ecm_title_layout = 2131296595;
  
  /**
   * edCode, edConfirmPassWord and edPassWord (2131296596–2131296598) come before ed_account
   * (2131296599) because each has an uppercase letter where ed_account has '_'.
   */
  public static final int edCode = 2131296596;
  
  public static final int edConfirmPassWord = 2131296597;
  
  public static final int edPassWord = 2131296598;
  
  public static final int ed_account = 2131296599;
  
  public static final int ed_bank_account = 2131296600;
  
  public static final int ed_code = 2131296601;
  
  public static final int ed_confirm_new_password = 2131296602;
  
  public static final int ed_confirm_password = 2131296603;
  
  public static final int ed_confirm_pwd = 2131296604;
  
  public static final int ed_content = 2131296605;
  
  public static final int ed_count = 2131296606;
  
  public static final int ed_email = 2131296607;
  
  public static final int ed_email_person = 2131296608;
  
  public static final int ed_input_emial = 2131296609;
  
  public static final int ed_invoice_code = 2131296610;
  
  public static final int ed_invoice_number = 2131296611;
  
  public static final int ed_mobile = 2131296612;
  
  public static final int ed_new_pwd = 2131296613;
  
  public static final int ed_opening_bank = 2131296614;
  
  public static final int ed_original_pwd = 2131296615;
  
  public static final int ed_passenger_name = 2131296616;
  
  public static final int ed_password = 2131296617;
  
  public static final int ed_person_name = 2131296618;
  
  public static final int ed_pwd = 2131296619;
  
  public static final int ed_remarks = 2131296620;
  
  public static final int ed_sum = 2131296621;
  
  public static final int ed_taxpayer = 2131296622;
  
  public static final int ed_telphone = 2131296623;
  
  public static final int ed_train_departure = 2131296624;
  
  public static final int ed_train_destination = 2131296625;
  
  public static final int ed_train_number = 2131296626;
  
  public static final int ed_unit_address = 2131296627;
  
  public static final int ed_unit_name = 2131296628;
  
  public static final int ed_unit_number = 2131296629;
  
  public static final int ed_user_name = 2131296630;
  
  /**
   * editText (2131296631) precedes edit_Name (2131296632) because 'T' (0x54) is below '_' (0x5F).
   */
  public static final int editText = 2131296631;
  
  /**
   * edit_Name (2131296632) and edit_name (2131296636) are different ids, as are
   * edit_VerificationCode (2131296634) and edit_verificationCode (2131296641). After the shared
   * "edit_", the uppercase-led names come first and the lowercase-led ones follow.
   */
  public static final int edit_Name = 2131296632;
  
  public static final int edit_Number = 2131296633;
  
  public static final int edit_VerificationCode = 2131296634;
  
  public static final int edit_account = 2131296635;
  
  public static final int edit_name = 2131296636;
  
  public static final int edit_password = 2131296637;
  
  public static final int edit_phoneNumber = 2131296638;
  
  public static final int edit_query = 2131296639;
  
  public static final int edit_sms = 2131296640;
  
  public static final int edit_verificationCode = 2131296641;
  
  public static final int eip_video_player = 2131296642;
  
  public static final int ellipse = 2131296643;
  
  public static final int emailWebView = 2131296644;
  
  public static final int empty_line = 2131296645;
  
  public static final int empty_view_button = 2131296646;
  
  public static final int empty_view_detail = 2131296647;
  
  public static final int empty_view_image = 2131296648;
  
  public static final int empty_view_loading = 2131296649;
  
  public static final int empty_view_title = 2131296650;
  
  public static final int end = 2131296651;
  
  public static final int endGuidelin = 2131296652;
  
  public static final int end_padder = 2131296653;
  
  public static final int enterAlways = 2131296654;
  
  public static final int enterAlwaysCollapsed = 2131296655;
  
  public static final int et_max_price = 2131296656;
  
  public static final int et_min_price = 2131296657;
  
  public static final int exitUntilCollapsed = 2131296658;
  
  /**
   * Names sharing a prefix form one unbroken run. The 21 names from exo_artwork (2131296659) to
   * exo_track_selection_view (2131296679) fill consecutive values, because 2131296679 − 2131296659
   * + 1 = 21.
   */
  public static final int exo_artwork = 2131296659;
  
  public static final int exo_buffering = 2131296660;
  
  public static final int exo_content_frame = 2131296661;
  
  public static final int exo_controller = 2131296662;
  
  public static final int exo_controller_placeholder = 2131296663;
  
  public static final int exo_duration = 2131296664;
  
  public static final int exo_error_message = 2131296665;
  
  public static final int exo_ffwd = 2131296666;
  
  public static final int exo_next = 2131296667;
  
  public static final int exo_overlay = 2131296668;
  
  public static final int exo_pause = 2131296669;
  
  public static final int exo_play = 2131296670;
  
  public static final int exo_position = 2131296671;
  
  public static final int exo_prev = 2131296672;
  
  public static final int exo_progress = 2131296673;
  
  public static final int exo_repeat_toggle = 2131296674;
  
  public static final int exo_rew = 2131296675;
  
  public static final int exo_shuffle = 2131296676;
  
  public static final int exo_shutter = 2131296677;
  
  public static final int exo_subtitles = 2131296678;
  
  public static final int exo_track_selection_view = 2131296679;
  
  /**
   * expand (2131296680) heads a run of names starting with "expand". expand_activities_button and
   * the expand_invoice_ names follow in order of their text after the underscore.
   */
  public static final int expand = 2131296680;
  
  public static final int expand_activities_button = 2131296681;
  
  public static final int expand_invoice_party = 2131296682;
  
  public static final int expand_invoice_receive = 2131296683;
  
  public static final int expand_layout = 2131296684;
  
  public static final int expand_search = 2131296685;
  
  public static final int expand_sum = 2131296686;
  
  public static final int expand_text = 2131296687;
  
  public static final int expanded_menu = 2131296688;
  
  public static final int exposureCorrection = 2131296689;
  
  public static final int fade_in = 2131296690;
  
  public static final int fade_in_out = 2131296691;
  
  public static final int fade_out = 2131296692;
  
  public static final int fill = 2131296693;
  
  public static final int fill_horizontal = 2131296694;
  
  public static final int fill_vertical = 2131296695;
  
  public static final int filter_gridview_date = 2131296696;
  
  public static final int filter_gridview_order_type = 2131296697;
  
  public static final int filter_gridview_source = 2131296698;
  
  public static final int filter_gridview_status = 2131296699;
  
  public static final int filter_gridview_type = 2131296700;
  
  public static final int first_day_of_month = 2131296701;
  
  public static final int fit = 2131296702;
  
  /**
   * fit (2131296702), fitCenter (2131296703) and fitXY (2131296704) are consecutive: the bare
   * prefix first, then 'C' before 'X'. These are separate from FIT_CENTER and FIT_XY near the top
   * of the table.
   */
  public static final int fitCenter = 2131296703;
  
  public static final int fitXY = 2131296704;
  
  public static final int fixed = 2131296705;
  
  public static final int fixed_height = 2131296706;
  
  public static final int fixed_width = 2131296707;
  
  public static final int flTopBar = 2131296708;
  
  public static final int fl_camera_crop = 2131296709;
  
  public static final int flex_end = 2131296710;
  
  public static final int flex_start = 2131296711;
  
  public static final int fluorescent = 2131296712;
  
  public static final int focus = 2131296713;
  
  public static final int focusMarkerContainer = 2131296714;
  
  public static final int focusWithMarker = 2131296715;
  
  public static final int foreground_alpha = 2131296716;
  
  public static final int forever = 2131296717;
  
  public static final int fragment_container = 2131296718;
  
  public static final int fragment_content = 2131296719;
  
  public static final int fragment_layout_BottomNavigationMenuView = 2131296720;
  
  public static final int fragment_left = 2131296721;
  
  public static final int fragment_page = 2131296722;
  
  public static final int frameContent = 2131296723;
  
  public static final int frame_bottom_rootView = 2131296724;
  
  public static final int frame_count = 2131296725;
  
  public static final int frame_layout = 2131296726;
  
  public static final int frame_top_rootView = 2131296727;
  
  public static final int front = 2131296728;
  
  public static final int full_id = 2131296729;
  
  public static final int fullscreen = 2131296730;
  
  public static final int ghost_view = 2131296731;
  
  public static final int glide_custom_view_target_tag = 2131296732;
  
  public static final int gone = 2131296733;
  
  /**
   * gpInvoiceTitleProperty (2131296734) precedes gp_invoice_title_type (2131296735). The two are
   * distinct ids despite the similar words.
   */
  public static final int gpInvoiceTitleProperty = 2131296734;
  
  public static final int gp_invoice_title_type = 2131296735;
  
  public static final int grid_item_image = 2131296736;
  
  public static final int grid_item_subscript = 2131296737;
  
  public static final int grid_item_title = 2131296738;
  
  public static final int grid_view = 2131296739;
  
  public static final int gridview = 2131296740;
  
  public static final int group = 2131296741;
  
  /**
   * Camel-case and underscore forms of the same words are separate ids: groupAddress is 2131296742
   * while group_address is 2131296753, and groupUnitPhone is 2131296752 while group_unit_phone is
   * 2131296766.
   */
  public static final int groupAddress = 2131296742;
  
  public static final int groupBank = 2131296743;
  
  public static final int groupBankAccount = 2131296744;
  
  public static final int groupIsDefault = 2131296745;
  
  public static final int groupIsEnterpriseInvoiceTitle = 2131296746;
  
  public static final int groupMail = 2131296747;
  
  public static final int groupPersonal = 2131296748;
  
  public static final int groupPhone = 2131296749;
  
  public static final int groupTaxpayer = 2131296750;
  
  public static final int groupType = 2131296751;
  
  public static final int groupUnitPhone = 2131296752;
  
  public static final int group_address = 2131296753;
  
  public static final int group_bank = 2131296754;
  
  public static final int group_bank_account = 2131296755;
  
  public static final int group_layouttransition_backup = 2131296756;
  
  public static final int group_list_item_accessoryView = 2131296757;
  
  public static final int group_list_item_detailTextView = 2131296758;
  
  public static final int group_list_item_imageView = 2131296759;
  
  public static final int group_list_item_space = 2131296760;
  
  public static final int group_list_item_textContainer = 2131296761;
  
  public static final int group_list_item_textView = 2131296762;
  
  public static final int group_list_item_tips_dot = 2131296763;
  
  public static final int group_list_item_tips_new = 2131296764;
  
  public static final int group_list_section_header_textView = 2131296765;
  
  public static final int group_unit_phone = 2131296766;
  
  /**
   * groupisAdd (2131296767) sorts after every group_ name because lowercase 'i' (0x69) is above
   * '_' (0x5F). groups (2131296768) follows because 's' > 'i'.
   */
  public static final int groupisAdd = 2131296767;
  
  public static final int groups = 2131296768;
  
  /**
   * guideLineEnd through guideLineTop sort before guideline (2131296775) because at the sixth
   * character uppercase 'L' (0x4C) is below lowercase 'l' (0x6C).
   */
  public static final int guideLineEnd = 2131296769;
  
  public static final int guideLineKey = 2131296770;
  
  public static final int guideLineName = 2131296771;
  
  public static final int guideLineNameEnd = 2131296772;
  
  public static final int guideLineStart = 2131296773;
  
  public static final int guideLineTop = 2131296774;
  
  /**
   * guideline, guideline2, guideline5 and guideline6 hold 2131296775 to 2131296778 with no gaps.
   * Missing numeric suffixes leave no holes in the values, because values depend only on which
   * names exist.
   */
  public static final int guideline = 2131296775;
  
  public static final int guideline2 = 2131296776;
  
  public static final int guideline5 = 2131296777;
  
  public static final int guideline6 = 2131296778;
  
  public static final int h263 = 2131296779;
  
  public static final int h264 = 2131296780;
  
  public static final int headTvType = 2131296781;
  
  public static final int highest = 2131296782;
  
  public static final int hms_message_text = 2131296783;
  
  public static final int hms_progress_bar = 2131296784;
  
  public static final int hms_progress_text = 2131296785;
  
  public static final int home = 2131296786;
  
  public static final int homeAsUp = 2131296787;
  
  public static final int horizontal = 2131296788;
  
  public static final int horizontalScrollView = 2131296789;
  
  public static final int horizontalScrollView2 = 2131296790;
  
  public static final int hour = 2131296791;
  
  public static final int icon = 2131296792;
  
  public static final int icon_group = 2131296793;
  
  public static final int id_dir_item_count = 2131296794;
  
  public static final int id_dir_item_image = 2131296795;
  
  public static final int id_dir_item_name = 2131296796;
  
  public static final int ifRoom = 2131296797;
  
  /**
   * image (2131296798) heads a run where imageButton_ names precede the imageView names. At the
   * sixth character, 'B' sorts below 'V'.
   */
  public static final int image = 2131296798;
  
  public static final int imageButton_Back = 2131296799;
  
  public static final int imageButton_title_right = 2131296800;
  
  public static final int imageView = 2131296801;
  
  public static final int imageView2 = 2131296802;
  
  public static final int imageView3 = 2131296803;
  
  public static final int imageView4 = 2131296804;
  
  public static final int imageView5 = 2131296805;
  
  public static final int imageView6 = 2131296806;
  
  public static final int imageView7 = 2131296807;
  
  /**
   * imageView9 is 2131296808, one above imageView7 at 2131296807. With no imageView8 name, no
   * number is set aside for it, so code must not compute a sibling's id by adding to a base value.
   */
  public static final int imageView9 = 2131296808;
  
  public static final int imageView_icon = 2131296809;
  
  /**
   * imageview (2131296810) is distinct from imageView (2131296801). It sorts after imageView_icon
   * because lowercase 'v' (0x76) is above both 'V' and '_'.
   */
  public static final int imageview = 2131296810;
  
  public static final int img = 2131296811;
  
  public static final int img1 = 2131296812;
  
  public static final int img2 = 2131296813;
  
  public static final int imgOpenInvoiceList = 2131296814;
  
  public static final int imgOpenInvoiceTitleList = 2131296815;
  
  public static final int img_QRCode = 2131296816;
  
  public static final int img_arrow = 2131296817;
  
  public static final int img_back = 2131296818;
  
  public static final int img_bg = 2131296819;
  
  public static final int img_clear = 2131296820;
  
  public static final int img_crop = 2131296821;
  
  public static final int img_icon = 2131296822;
  
  public static final int img_import = 2131296823;
  
  public static final int img_last_month = 2131296824;
  
  public static final int img_last_year = 2131296825;
  
  public static final int img_medal = 2131296826;
  
  public static final int img_medal_icon = 2131296827;
  
  public static final int img_medal_level_one = 2131296828;
  
  public static final int img_medal_level_three = 2131296829;
  
  public static final int img_medal_level_two = 2131296830;
  
  public static final int img_msg_type = 2131296831;
  
  public static final int img_next_month = 2131296832;
  
  public static final int img_next_year = 2131296833;
  
  public static final int img_paste = 2131296834;
  
  public static final int img_sms = 2131296835;
  
  public static final int img_task_complete = 2131296836;
  
  public static final int img_task_icon = 2131296837;
  
  public static final int img_task_right = 2131296838;
  
  public static final int img_taxBottom = 2131296839;
  
  public static final int img_text_container = 2131296840;
  
  public static final int img_thumbnail = 2131296841;
  
  public static final int img_tip = 2131296842;
  
  public static final int img_un_import = 2131296843;
  
  public static final int img_un_import_right_arrow = 2131296844;
  
  public static final int img_userIcon = 2131296845;
  
  public static final int incandescent = 2131296846;
  
  public static final int include = 2131296847;
  
  public static final int include2 = 2131296848;
  
  public static final int incompressible = 2131296849;
  
  public static final int indicator = 2131296850;
  
  public static final int info = 2131296851;
  
  public static final int invisible = 2131296852;
  
  public static final int isSelected = 2131296853;
  
  public static final int italic = 2131296854;
  
  public static final int item_touch_helper_previous_elevation = 2131296855;
  
  /**
   * iv (2131296856) comes first among the names that start with "iv". Then come the camel-case
   * forms (ivAttachMentIcon onward) and after them the iv_ forms.
   */
  public static final int iv = 2131296856;
  
  public static final int ivAttachMentIcon = 2131296857;
  
  public static final int ivBack = 2131296858;
  
  public static final int ivCode = 2131296859;
  
  public static final int ivEmailIcon = 2131296860;
  
  public static final int ivEmailInvoiceInfoIcon = 2131296861;
  
  public static final int ivFamily = 2131296862;
  
  public static final int ivFileIcon = 2131296863;
  
  public static final int ivIcon = 2131296864;
  
  public static final int ivInvioceDateIcon = 2131296865;
  
  public static final int ivMessageContent1Dot = 2131296866;
  
  public static final int ivMessageContent2Dot = 2131296867;
  
  public static final int ivMessageIcon = 2131296868;
  
  public static final int ivPhone = 2131296869;
  
  public static final int ivQRCode = 2131296870;
  
  public static final int ivRecordDateIcon = 2131296871;
  
  public static final int ivRight = 2131296872;
  
  public static final int ivScanIcon = 2131296873;
  
  public static final int ivTop = 2131296874;
  
  /**
   * ivUnReadIcon (2131296875) is the last camel-case iv name, and iv_action_menu (2131296876)
   * starts the underscore run right after it.
   */
  public static final int ivUnReadIcon = 2131296875;
  
  public static final int iv_action_menu = 2131296876;
  
  public static final int iv_arrow = 2131296877;
  
  public static final int iv_available = 2131296878;
  
  public static final int iv_camera_crop = 2131296879;
  
  public static final int iv_camera_flash = 2131296880;
  
  public static final int iv_camera_take = 2131296881;
  
  public static final int iv_check_update_navigation = 2131296882;
  
  public static final int iv_clean = 2131296883;
  
  public static final int iv_close = 2131296884;
  
  /**
   * iv_crawl_invoice_step1 to iv_crawl_invoice_step6 hold 2131296885 to 2131296890, one per step.
   * Step n is 2131296884 + n only while no new name sorts between them.
   */
  public static final int iv_crawl_invoice_step1 = 2131296885;
  
  public static final int iv_crawl_invoice_step2 = 2131296886;
  
  public static final int iv_crawl_invoice_step3 = 2131296887;
  
  public static final int iv_crawl_invoice_step4 = 2131296888;
  
  public static final int iv_crawl_invoice_step5 = 2131296889;
  
  public static final int iv_crawl_invoice_step6 = 2131296890;
  
  public static final int iv_default = 2131296891;
  
  public static final int iv_delete = 2131296892;
  
  public static final int iv_edit = 2131296893;
  
  public static final int iv_email_navigation = 2131296894;
  
  public static final int iv_enterprise = 2131296895;
  
  public static final int iv_enterprise_binding = 2131296896;
  
  public static final int iv_feedback = 2131296897;
  
  public static final int iv_filter = 2131296898;
  
  public static final int iv_folder = 2131296899;
  
  public static final int iv_fragment_states = 2131296900;
  
  public static final int iv_gauss_bg = 2131296901;
  
  public static final int iv_head = 2131296902;
  
  public static final int iv_head_navigation = 2131296903;
  
  public static final int iv_icon = 2131296904;
  
  public static final int iv_invoice_already_printed = 2131296905;
  
  public static final int iv_invoice_category_type = 2131296906;
  
  public static final int iv_invoice_delet_label = 2131296907;
  
  public static final int iv_invoice_head = 2131296908;
  
  public static final int iv_invoice_icon = 2131296909;
  
  public static final int iv_invoice_knowledge = 2131296910;
  
  public static final int iv_invoice_mail = 2131296911;
  
  public static final int iv_invoice_manage = 2131296912;
  
  public static final int iv_invoice_printed = 2131296913;
  
  public static final int iv_invoice_reimburse = 2131296914;
  
  public static final int iv_invoice_title_type = 2131296915;
  
  public static final int iv_invoice_validate = 2131296916;
  
  public static final int iv_item_image = 2131296917;
  
  public static final int iv_library_more = 2131296918;
  
  public static final int iv_library_sort = 2131296919;
  
  public static final int iv_library_switch_folder = 2131296920;
  
  public static final int iv_light = 2131296921;
  
  public static final int iv_loading = 2131296922;
  
  public static final int iv_logo = 2131296923;
  
  public static final int iv_mail_icon = 2131296924;
  
  public static final int iv_mailbox_logo = 2131296925;
  
  public static final int iv_message_icon = 2131296926;
  
  public static final int iv_mobile_navigation = 2131296927;
  
  public static final int iv_more_action_menu = 2131296928;
  
  public static final int iv_move = 2131296929;
  
  public static final int iv_multiselect = 2131296930;
  
  public static final int iv_my_info = 2131296931;
  
  public static final int iv_my_print = 2131296932;
  
  public static final int iv_my_share = 2131296933;
  
  public static final int iv_name_navigation = 2131296934;
  
  public static final int iv_not_account_open = 2131296935;
  
  public static final int iv_not_complete = 2131296936;
  
  public static final int iv_operation_manual = 2131296937;
  
  public static final int iv_pdf_logo = 2131296938;
  
  public static final int iv_pdf_view = 2131296939;
  
  public static final int iv_personal_tax = 2131296940;
  
  public static final int iv_phone_navigation = 2131296941;
  
  public static final int iv_pic = 2131296942;
  
  public static final int iv_pic_preview = 2131296943;
  
  public static final int iv_pwd_navigation = 2131296944;
  
  public static final int iv_reimbursement_state = 2131296945;
  
  public static final int iv_reset = 2131296946;
  
  public static final int iv_result_icon = 2131296947;
  
  public static final int iv_right = 2131296948;
  
  public static final int iv_screen = 2131296949;
  
  public static final int iv_screen_navigation = 2131296950;
  
  public static final int iv_seleced = 2131296951;
  
  public static final int iv_setttings = 2131296952;
  
  public static final int iv_shadow = 2131296953;
  
  public static final int iv_share_state = 2131296954;
  
  public static final int iv_tab_icon = 2131296955;
  
  public static final int iv_tag = 2131296956;
  
  public static final int iv_the_third = 2131296957;
  
  public static final int iv_third_navigation = 2131296958;
  
  public static final int iv_tip_image = 2131296959;
  
  public static final int iv_tips_icon = 2131296960;
  
  public static final int iv_train_arrow = 2131296961;
  
  public static final int iv_transparent_bg = 2131296962;
  
  public static final int iv_type_navigation = 2131296963;
  
  public static final int iv_update_icon = 2131296964;
  
  public static final int iv_user_header = 2131296965;
  
  public static final int jump_ad = 2131296966;
  
  public static final int l_project = 2131296967;
  
  public static final int l_switch = 2131296968;
  
  public static final int label_bind_phone = 2131296969;
  
  public static final int label_copy = 2131296970;
  
  public static final int label_unit_name = 2131296971;
  
  public static final int lableAmount = 2131296972;
  
  public static final int lableEmailFromAddr = 2131296973;
  
  public static final int lableEmailFromName = 2131296974;
  
  public static final int lableEmailSubject = 2131296975;
  
  public static final int lableSetMail = 2131296976;
  
  public static final int lableSetSecureMailBox = 2131296977;
  
  public static final int lableYourEmail = 2131296978;
  
  public static final int lable_address = 2131296979;
  
  public static final int lable_bank = 2131296980;
  
  public static final int lable_bank_account = 2131296981;
  
  public static final int lable_check_code = 2131296982;
  
  public static final int lable_default = 2131296983;
  
  public static final int lable_invoice_code = 2131296984;
  
  public static final int lable_invoice_date = 2131296985;
  
  public static final int lable_invoice_number = 2131296986;
  
  public static final int lable_invoice_sum = 2131296987;
  
  public static final int lable_mail = 2131296988;
  
  public static final int lable_phone = 2131296989;
  
  public static final int lable_remark = 2131296990;
  
  public static final int lable_taxpayer = 2131296991;
  
  public static final int lable_type = 2131296992;
  
  public static final int lable_unit_phone = 2131296993;
  
  public static final int largeLabel = 2131296994;
  
  /**
   * last_select_day (2131296995) precedes last_select_day_ignore_current (2131296996) because it
   * is a prefix of the longer name.
   */
  public static final int last_select_day = 2131296995;
  
  public static final int last_select_day_ignore_current = 2131296996;
  
  public static final int layout_BottomNavigationMenuView = 2131296997;
  
  public static final int layout_add = 2131296998;
  
  public static final int layout_bottom = 2131296999;
  
  public static final int layout_card = 2131297000;
  
  public static final int layout_clear = 2131297001;
  
  public static final int layout_create_card = 2131297002;
  
  public static final int layout_dotted = 2131297003;
  
  public static final int layout_edit = 2131297004;
  
  public static final int layout_email = 2131297005;
  
  public static final int layout_email_block = 2131297006;
  
  public static final int layout_inviteLink = 2131297007;
  
  public static final int layout_invoice_item_banner = 2131297008;
  
  public static final int layout_invoice_search_history = 2131297009;
  
  public static final int layout_join_fail = 2131297010;
  
  public static final int layout_join_success = 2131297011;
  
  public static final int layout_no_title = 2131297012;
  
  public static final int layout_not_card = 2131297013;
  
  public static final int layout_open = 2131297014;
  
  public static final int layout_paste = 2131297015;
  
  public static final int layout_shadow = 2131297016;
  
  public static final int layout_title = 2131297017;
  
  public static final int layout_top = 2131297018;
  
  public static final int layout_weChat = 2131297019;
  
  public static final int left = 2131297020;
  
  public static final int left_center = 2131297021;
  
  public static final int limitScroll = 2131297022;
  
  public static final int line = 2131297023;
  
  /**
   * line1 (2131297024) and line3 (2131297025) are consecutive values even though there is no
   * line2.
   */
  public static final int line1 = 2131297024;
  
  public static final int line3 = 2131297025;
  
  public static final int line_move_folder = 2131297026;
  
  public static final int linear_buttons = 2131297027;
  
  public static final int linear_icons = 2131297028;
  
  public static final int listMode = 2131297029;
  
  public static final int list_item = 2131297030;
  
  public static final int listview = 2131297031;
  
  /**
   * ll (2131297032) is followed by the camel-case ll names up to llWeb (2131297046). Then come the
   * ll_ names starting with ll_1 (2131297047), because uppercase letters sort before '_'.
   */
  public static final int ll = 2131297032;
  
  public static final int llAlipay = 2131297033;
  
  public static final int llBindPhone = 2131297034;
  
  public static final int llClearCache = 2131297035;
  
  public static final int llConsumptionContent = 2131297036;
  
  public static final int llCopy = 2131297037;
  
  public static final int llCrawlSetting = 2131297038;
  
  public static final int llFilter = 2131297039;
  
  public static final int llHelpInstruction = 2131297040;
  
  public static final int llMyTools = 2131297041;
  
  public static final int llReceiveInvoiceAccept = 2131297042;
  
  public static final int llRoot = 2131297043;
  
  public static final int llSearch = 2131297044;
  
  public static final int llSelectedBottom = 2131297045;
  
  public static final int llWeb = 2131297046;
  
  /**
   * After "ll_", digits come first (ll_1 to ll_5, 2131297047–2131297051), then uppercase
   * (ll_Camera, ll_TrainCode, ll_TrainNumber), then lowercase from ll_account_login (2131297055).
   * This follows the char-code order '1' < 'C' < 'a'.
   */
  public static final int ll_1 = 2131297047;
  
  public static final int ll_2 = 2131297048;
  
  public static final int ll_3 = 2131297049;
  
  public static final int ll_4 = 2131297050;
  
  public static final int ll_5 = 2131297051;
  
  public static final int ll_Camera = 2131297052;
  
  public static final int ll_TrainCode = 2131297053;
  
  public static final int ll_TrainNumber = 2131297054;
  
  public static final int ll_account_login = 2131297055;
  
  public static final int ll_action = 2131297056;
  
  public static final int ll_add_title = 2131297057;
  
  public static final int ll_agreement = 2131297058;
  
  /**
   * ll_alipay (2131297059) and llAlipay (2131297033) are separate ids 26 apart.
   */
  public static final int ll_alipay = 2131297059;
  
  public static final int ll_alipay_bag = 2131297060;
  
  public static final int ll_all = 2131297061;
  
  public static final int ll_available_enterprise_control = 2131297062;
  
  public static final int ll_bottom = 2131297063;
  
  public static final int ll_buyer_bank_account = 2131297064;
  
  public static final int ll_buyer_phone_address = 2131297065;
  
  public static final int ll_camera_crop_container = 2131297066;
  
  public static final int ll_camera_option = 2131297067;
  
  public static final int ll_cancle = 2131297068;
  
  public static final int ll_check_code = 2131297069;
  
  public static final int ll_check_code_login = 2131297070;
  
  public static final int ll_china_sinopec = 2131297071;
  
  public static final int ll_china_tel = 2131297072;
  
  public static final int ll_china_unic = 2131297073;
  
  public static final int ll_company = 2131297074;
  
  public static final int ll_company_layout = 2131297075;
  
  public static final int ll_container = 2131297076;
  
  public static final int ll_content1 = 2131297077;
  
  public static final int ll_content2 = 2131297078;
  
  public static final int ll_cost_type = 2131297079;
  
  /**
   * ll_crawl_invoice_step1 to step6 occupy 2131297080 to 2131297085. This is a different block
   * from the iv_crawl_invoice_step run at 2131296885, so the matching view for the same step is
   * 195 apart between the two runs.
   */
  public static final int ll_crawl_invoice_step1 = 2131297080;
  
  public static final int ll_crawl_invoice_step2 = 2131297081;
  
  public static final int ll_crawl_invoice_step3 = 2131297082;
  
  public static final int ll_crawl_invoice_step4 = 2131297083;
  
  public static final int ll_crawl_invoice_step5 = 2131297084;
  
  public static final int ll_crawl_invoice_step6 = 2131297085;
  
  public static final int ll_czc = 2131297086;
  
  public static final int ll_de = 2131297087;
  
  public static final int ll_default = 2131297088;
  
  public static final int ll_del = 2131297089;
  
  public static final int ll_delete = 2131297090;
  
  public static final int ll_detail_content = 2131297091;
  
  public static final int ll_didi = 2131297092;
  
  public static final int ll_dots = 2131297093;
  
  public static final int ll_dp = 2131297094;
  
  public static final int ll_edit = 2131297095;
  
  public static final int ll_enterprise_binding = 2131297096;
  
  public static final int ll_expand_invoice_party = 2131297097;
  
  public static final int ll_expand_invoice_receive = 2131297098;
  
  public static final int ll_exportInvoice = 2131297099;
  
  public static final int ll_feedback_setting = 2131297100;
  
  public static final int ll_fjp = 2131297101;
  
  public static final int ll_footView = 2131297102;
  
  public static final int ll_hc = 2131297103;
  
  public static final int ll_help_and_feed = 2131297104;
  
  public static final int ll_how_to_use = 2131297105;
  
  public static final int ll_input = 2131297106;
  
  public static final int ll_inputPassword_layout = 2131297107;
  
  public static final int ll_inputPhone_layout = 2131297108;
  
  public static final int ll_intellectual_setting = 2131297109;
  
  public static final int ll_invoice_count = 2131297110;
  
  public static final int ll_invoice_date_sort = 2131297111;
  
  public static final int ll_invoice_details = 2131297112;
  
  public static final int ll_invoice_details_invoicecode = 2131297113;
  
  public static final int ll_invoice_details_number = 2131297114;
  
  public static final int ll_invoice_head = 2131297115;
  
  public static final int ll_invoice_mail = 2131297116;
  
  public static final int ll_invoice_print = 2131297117;
  
  public static final int ll_invoice_print_setting = 2131297118;
  
  public static final int ll_invoice_state = 2131297119;
  
  public static final int ll_invoice_title = 2131297120;
  
  public static final int ll_invoice_use_name = 2131297121;
  
  public static final int ll_jd = 2131297122;
  
  public static final int ll_loading = 2131297123;
  
  public static final int ll_logout = 2131297124;
  
  public static final int ll_mail = 2131297125;
  
  public static final int ll_main = 2131297126;
  
  public static final int ll_make_date = 2131297127;
  
  public static final int ll_make_invoice = 2131297128;
  
  public static final int ll_medal = 2131297129;
  
  public static final int ll_menu = 2131297130;
  
  public static final int ll_more = 2131297131;
  
  public static final int ll_move_export = 2131297132;
  
  public static final int ll_move_folder = 2131297133;
  
  public static final int ll_multy_share = 2131297134;
  
  public static final int ll_my_print = 2131297135;
  
  public static final int ll_my_share = 2131297136;
  
  public static final int ll_no_data = 2131297137;
  
  public static final int ll_operation_manual = 2131297138;
  
  public static final int ll_pdf_input = 2131297139;
  
  public static final int ll_person = 2131297140;
  
  public static final int ll_person_layout = 2131297141;
  
  public static final int ll_pic_input = 2131297142;
  
  public static final int ll_print = 2131297143;
  
  public static final int ll_print_itinerary_setting = 2131297144;
  
  public static final int ll_print_pager_setting = 2131297145;
  
  public static final int ll_qcp = 2131297146;
  
  public static final int ll_receive_invoice = 2131297147;
  
  public static final int ll_record_date_sort = 2131297148;
  
  public static final int ll_recycle_bin = 2131297149;
  
  public static final int ll_reimburse = 2131297150;
  
  public static final int ll_remarks = 2131297151;
  
  public static final int ll_rl_receive = 2131297152;
  
  public static final int ll_rujia = 2131297153;
  
  public static final int ll_safe_tips = 2131297154;
  
  public static final int ll_scan = 2131297155;
  
  public static final int ll_search = 2131297156;
  
  public static final int ll_selected_bottom = 2131297157;
  
  public static final int ll_seller_bank_account = 2131297158;
  
  public static final int ll_seller_phone_address = 2131297159;
  
  public static final int ll_set_setting = 2131297160;
  
  public static final int ll_sum = 2131297161;
  
  public static final int ll_sum_content = 2131297162;
  
  public static final int ll_tab = 2131297163;
  
  public static final int ll_taobao = 2131297164;
  
  public static final int ll_tap = 2131297165;
  
  public static final int ll_third_login = 2131297166;
  
  public static final int ll_third_login_tips_line = 2131297167;
  
  public static final int ll_tip1 = 2131297168;
  
  public static final int ll_tip2 = 2131297169;
  
  public static final int ll_tip_parent = 2131297170;
  
  public static final int ll_tip_parent2 = 2131297171;
  
  public static final int ll_top = 2131297172;
  
  public static final int ll_use = 2131297173;
  
  public static final int ll_use_type = 2131297174;
  
  public static final int ll_wechat = 2131297175;
  
  public static final int ll_week = 2131297176;
  
  public static final int ll_zzs = 2131297177;
  
  /**
   * load_more_load_end_view (2131297178) and load_more_load_end_view2 (2131297179) are adjacent
   * because the first is a prefix of the second.
   */
  public static final int load_more_load_end_view = 2131297178;
  
  public static final int load_more_load_end_view2 = 2131297179;
  
  public static final int load_more_load_fail_view = 2131297180;
  
  public static final int load_more_loading_view = 2131297181;
  
  public static final int loading = 2131297182;
  
  public static final int loading_progress = 2131297183;
  
  public static final int loading_text = 2131297184;
  
  public static final int lock_screen = 2131297185;
  
  public static final int lowest = 2131297186;
  
  public static final int lv_enterprise = 2131297187;
  
  public static final int lv_history = 2131297188;
  
  public static final int lv_invoice_collection = 2131297189;
  
  public static final int lv_invoice_header = 2131297190;
  
  public static final int lv_message_celview = 2131297191;
  
  /**
   * Starts the run of names that begin with lowercase 'm' followed by an uppercase letter. The run
   * spans 2131297192 to 2131297499, which is 308 consecutive ids, and ends just before masked.
   */
  public static final int mAlipayGridMenu = 2131297192;
  
  public static final int mAlipayHeader = 2131297193;
  
  public static final int mAnimateView = 2131297194;
  
  public static final int mAppBarLayout = 2131297195;
  
  public static final int mBtenExpanBuyerCompany = 2131297196;
  
  public static final int mBtenExpanBuyerCompanyEx = 2131297197;
  
  public static final int mBtnAdd = 2131297198;
  
  public static final int mBtnAlbum = 2131297199;
  
  public static final int mBtnApiUrlRecovery = 2131297200;
  
  public static final int mBtnBack = 2131297201;
  
  public static final int mBtnBigInvoiceTitle = 2131297202;
  
  public static final int mBtnBigReceiveInvoice = 2131297203;
  
  public static final int mBtnBigScan = 2131297204;
  
  public static final int mBtnBigWxInvoice = 2131297205;
  
  public static final int mBtnBusinessAdd = 2131297206;
  
  public static final int mBtnCancel = 2131297207;
  
  public static final int mBtnChangePhone = 2131297208;
  
  public static final int mBtnClose = 2131297209;
  
  public static final int mBtnClosed = 2131297210;
  
  public static final int mBtnCreateFamily = 2131297211;
  
  public static final int mBtnDelete = 2131297212;
  
  public static final int mBtnDev = 2131297213;
  
  public static final int mBtnDone = 2131297214;
  
  public static final int mBtnEdit = 2131297215;
  
  public static final int mBtnExpandAmount = 2131297216;
  
  public static final int mBtnExpandAmountEx = 2131297217;
  
  public static final int mBtnExpandInvoiceParty = 2131297218;
  
  public static final int mBtnExpandInvoicePartyEx = 2131297219;
  
  public static final int mBtnFilter = 2131297220;
  
  public static final int mBtnFlash = 2131297221;
  
  public static final int mBtnGetCode = 2131297222;
  
  public static final int mBtnGotoList = 2131297223;
  
  public static final int mBtnInvoiceTitle = 2131297224;
  
  public static final int mBtnJoinFamily = 2131297225;
  
  public static final int mBtnMore = 2131297226;
  
  public static final int mBtnMoveFolde = 2131297227;
  
  public static final int mBtnMultiple = 2131297228;
  
  public static final int mBtnNext = 2131297229;
  
  public static final int mBtnOk = 2131297230;
  
  public static final int mBtnOpenMessages = 2131297231;
  
  public static final int mBtnOpenRobot = 2131297232;
  
  public static final int mBtnOtherInvoice = 2131297233;
  
  public static final int mBtnPhone = 2131297234;
  
  public static final int mBtnPreView = 2131297235;
  
  public static final int mBtnPrint = 2131297236;
  
  public static final int mBtnReceiveInvoice = 2131297237;
  
  public static final int mBtnRefuseJoinFamily = 2131297238;
  
  public static final int mBtnResetSecureMail = 2131297239;
  
  public static final int mBtnReshot = 2131297240;
  
  public static final int mBtnRot = 2131297241;
  
  public static final int mBtnSave = 2131297242;
  
  public static final int mBtnScan = 2131297243;
  
  public static final int mBtnSearch = 2131297244;
  
  public static final int mBtnSend = 2131297245;
  
  public static final int mBtnSendCheckMail = 2131297246;
  
  public static final int mBtnShare = 2131297247;
  
  public static final int mBtnShot = 2131297248;
  
  /**
   * mBtnShot (2131297248) precedes mBtnShot_in (2131297249), keeping the prefix-first rule.
   */
  public static final int mBtnShot_in = 2131297249;
  
  public static final int mBtnSinle = 2131297250;
  
  public static final int mBtnTaxiInvoice = 2131297251;
  
  public static final int mBtnTrainTicket = 2131297252;
  
  public static final int mBtnVATInvoice = 2131297253;
  
  public static final int mBtnWalletAdd = 2131297254;
  
  public static final int mBtnWx = 2131297255;
  
  public static final int mBtnWxInvoice = 2131297256;
  
  public static final int mBusinessSearchTopBar = 2131297257;
  
  public static final int mCLInvitationList = 2131297258;
  
  public static final int mCLInvoiceList = 2131297259;
  
  public static final int mCLSingleInvitation = 2131297260;
  
  public static final int mCameraView = 2131297261;
  
  public static final int mCardView = 2131297262;
  
  public static final int mClRootMessage = 2131297263;
  
  public static final int mConstraintLayout1 = 2131297264;
  
  public static final int mConstraintLayout2 = 2131297265;
  
  public static final int mContainerView = 2131297266;
  
  public static final int mCoordinatorLayout = 2131297267;
  
  /**
   * mEditText, mEditTextCode and mEditTextPhone are consecutive (2131297268–2131297270). The bare
   * name comes first, then 'C' before 'P'.
   */
  public static final int mEditText = 2131297268;
  
  public static final int mEditTextCode = 2131297269;
  
  public static final int mEditTextPhone = 2131297270;
  
  public static final int mEtApiUrl = 2131297271;
  
  public static final int mEtBuyContent = 2131297272;
  
  public static final int mEtBuyerCompany = 2131297273;
  
  public static final int mEtDeparture = 2131297274;
  
  public static final int mEtDestination = 2131297275;
  
  public static final int mEtFuelPrice = 2131297276;
  
  public static final int mEtFullName = 2131297277;
  
  public static final int mEtInvoiceCheckCode = 2131297278;
  
  public static final int mEtInvoiceCheckCodeLast6 = 2131297279;
  
  public static final int mEtInvoiceCode = 2131297280;
  
  public static final int mEtInvoiceCompany = 2131297281;
  
  public static final int mEtInvoiceCount = 2131297282;
  
  public static final int mEtInvoiceNumber = 2131297283;
  
  public static final int mEtPrintingSerial = 2131297284;
  
  public static final int mEtRemarks = 2131297285;
  
  public static final int mEtSearch = 2131297286;
  
  public static final int mEtSecureMail = 2131297287;
  
  public static final int mEtSum = 2131297288;
  
  public static final int mEtTicketPrice = 2131297289;
  
  public static final int mEtTotalPrice = 2131297290;
  
  public static final int mEtTotalTaxPrice = 2131297291;
  
  public static final int mEtTrainNumber = 2131297292;
  
  /**
   * mEtfeiji_money (2131297293) is placed after mEtTrainNumber (2131297292) because lowercase 'f'
   * is above every uppercase letter.
   */
  public static final int mEtfeiji_money = 2131297293;
  
  public static final int mExpandInvoiceBuyerCompany = 2131297294;
  
  public static final int mExpandLayoutAmount = 2131297295;
  
  public static final int mFilterDetailList = 2131297296;
  
  public static final int mFilterSampleList = 2131297297;
  
  public static final int mFilterSecondTopbar = 2131297298;
  
  public static final int mFlRemark = 2131297299;
  
  public static final int mFlxTablayout = 2131297300;
  
  public static final int mHSLable = 2131297301;
  
  /**
   * mIVFull (2131297302) sorts before mImAddTitle (2131297303) because uppercase 'V' (0x56) is
   * below lowercase 'm' (0x6D).
   */
  public static final int mIVFull = 2131297302;
  
  public static final int mImAddTitle = 2131297303;
  
  public static final int mImEdit = 2131297304;
  
  public static final int mImageView = 2131297305;
  
  public static final int mIncludeSample = 2131297306;
  
  public static final int mInvoicesRecyclerView = 2131297307;
  
  public static final int mIvCloseIntro = 2131297308;
  
  public static final int mIvInviterIcon = 2131297309;
  
  public static final int mIvInvoiceState = 2131297310;
  
  public static final int mIvPic = 2131297311;
  
  public static final int mIvPop = 2131297312;
  
  public static final int mIvPxmTishi = 2131297313;
  
  public static final int mIvRot = 2131297314;
  
  public static final int mIvType = 2131297315;
  
  public static final int mIvWirte = 2131297316;
  
  /**
   * mIv_label (2131297317) follows mIvWirte (2131297316) because '_' (0x5F) is above 'W' (0x57).
   */
  public static final int mIv_label = 2131297317;
  
  public static final int mLLAction = 2131297318;
  
  public static final int mLLBusinessSearch = 2131297319;
  
  public static final int mLLContent = 2131297320;
  
  public static final int mLLInvoiceSubProperty = 2131297321;
  
  public static final int mLLSearch = 2131297322;
  
  public static final int mLLWalletSearch = 2131297323;
  
  public static final int mLMultiple = 2131297324;
  
  public static final int mLeftAction = 2131297325;
  
  public static final int mLinearLayout = 2131297326;
  
  public static final int mLoopRecyclerViewPager = 2131297327;
  
  public static final int mMainRecyclerView = 2131297328;
  
  public static final int mNestedScrollView = 2131297329;
  
  public static final int mPinchImageView = 2131297330;
  
  public static final int mPullBackLayout = 2131297331;
  
  public static final int mQuickTopbar = 2131297332;
  
  public static final int mRBFamily = 2131297333;
  
  public static final int mRBUnit = 2131297334;
  
  public static final int mRGInvoiceTitleProperty = 2131297335;
  
  public static final int mRLBuyContent = 2131297336;
  
  public static final int mRLBuyerCompany = 2131297337;
  
  public static final int mRLDeparture = 2131297338;
  
  public static final int mRLDestination = 2131297339;
  
  public static final int mRLFullName = 2131297340;
  
  public static final int mRLInvoiceCheckCode = 2131297341;
  
  public static final int mRLInvoiceCheckCodeLast6 = 2131297342;
  
  public static final int mRLInvoiceCode = 2131297343;
  
  public static final int mRLInvoiceCompany = 2131297344;
  
  public static final int mRLInvoiceCount = 2131297345;
  
  public static final int mRLInvoiceNumber = 2131297346;
  
  public static final int mRLPrintingSerial = 2131297347;
  
  public static final int mRLRemarks = 2131297348;
  
  public static final int mRLSave = 2131297349;
  
  public static final int mRLSum = 2131297350;
  
  public static final int mRLTotalPrice = 2131297351;
  
  public static final int mRLTotalTaxPrice = 2131297352;
  
  public static final int mRLTrainNumber = 2131297353;
  
  public static final int mRLType = 2131297354;
  
  public static final int mRLfeiji_money = 2131297355;
  
  /**
   * mRTicketPrice (2131297356) falls between mRLfeiji_money (2131297355) and mRadioGroupLable
   * (2131297357). At the third character, 'L' < 'T' < 'a'.
   */
  public static final int mRTicketPrice = 2131297356;
  
  public static final int mRadioGroupLable = 2131297357;
  
  /**
   * mRecyclerView is 2131297358, unrelated to RecyclerView (2131296294) and recyclerView
   * (2131297590).
   */
  public static final int mRecyclerView = 2131297358;
  
  public static final int mRightAction = 2131297359;
  
  public static final int mRlBottom = 2131297360;
  
  public static final int mRlBusinessOpenMessages = 2131297361;
  
  public static final int mRlFuelPrice = 2131297362;
  
  public static final int mRlLableCaleTaxrate = 2131297363;
  
  public static final int mRlLableTaxrate = 2131297364;
  
  public static final int mRlLablefeijiCaleTaxrate = 2131297365;
  
  public static final int mRlMakeDate = 2131297366;
  
  public static final int mRlMul = 2131297367;
  
  public static final int mRlNum = 2131297368;
  
  public static final int mRlOpenInvoiceList = 2131297369;
  
  public static final int mRlProperty = 2131297370;
  
  public static final int mRlSummary = 2131297371;
  
  public static final int mRlSummary2 = 2131297372;
  
  public static final int mRlWalletOpenMessages = 2131297373;
  
  public static final int mRootLinearLayout = 2131297374;
  
  public static final int mSarchTopbar = 2131297375;
  
  public static final int mScrollView = 2131297376;
  
  public static final int mSearchTopbar = 2131297377;
  
  public static final int mSwipeRefreshLayout = 2131297378;
  
  public static final int mTab = 2131297379;
  
  public static final int mTabRecyclerView = 2131297380;
  
  public static final int mTextView = 2131297381;
  
  public static final int mThirdPartyBindList = 2131297382;
  
  public static final int mTvAddFamilyTips = 2131297383;
  
  public static final int mTvAddTitle = 2131297384;
  
  public static final int mTvAddressAndTelephone = 2131297385;
  
  public static final int mTvAmount = 2131297386;
  
  public static final int mTvBuyContent = 2131297387;
  
  public static final int mTvBuyerCompany = 2131297388;
  
  public static final int mTvBuyerCompanyAddressAndTelephone = 2131297389;
  
  public static final int mTvBuyerCompanyBankAccount = 2131297390;
  
  public static final int mTvBuyerCompanyTaxpayerCode = 2131297391;
  
  public static final int mTvCaleTaxrate = 2131297392;
  
  public static final int mTvDate = 2131297393;
  
  public static final int mTvDeparture = 2131297394;
  
  public static final int mTvDestination = 2131297395;
  
  public static final int mTvDetailSwitch = 2131297396;
  
  public static final int mTvDisplayShortName = 2131297397;
  
  public static final int mTvEdit = 2131297398;
  
  public static final int mTvError = 2131297399;
  
  public static final int mTvFilterName = 2131297400;
  
  public static final int mTvFuelPrice = 2131297401;
  
  public static final int mTvFuelPriceTips = 2131297402;
  
  public static final int mTvFullName = 2131297403;
  
  public static final int mTvHint = 2131297404;
  
  public static final int mTvInviterInfo = 2131297405;
  
  public static final int mTvInviterName = 2131297406;
  
  public static final int mTvInvoiceAmount = 2131297407;
  
  public static final int mTvInvoiceAmountExplain = 2131297408;
  
  public static final int mTvInvoiceCheckCode = 2131297409;
  
  public static final int mTvInvoiceCheckCodeLast6 = 2131297410;
  
  public static final int mTvInvoiceCode = 2131297411;
  
  public static final int mTvInvoiceComment = 2131297412;
  
  public static final int mTvInvoiceCompany = 2131297413;
  
  public static final int mTvInvoiceCount = 2131297414;
  
  public static final int mTvInvoiceCountExplain = 2131297415;
  
  public static final int mTvInvoiceDate = 2131297416;
  
  public static final int mTvInvoiceNam = 2131297417;
  
  public static final int mTvInvoiceNumber = 2131297418;
  
  public static final int mTvInvoiceProperty = 2131297419;
  
  public static final int mTvInvoiceTitleName = 2131297420;
  
  public static final int mTvInvoiceType = 2131297421;
  
  public static final int mTvInvoiceValidate = 2131297422;
  
  public static final int mTvIsShare = 2131297423;
  
  public static final int mTvLabelBuyContent = 2131297424;
  
  public static final int mTvLabelBuyerCompany = 2131297425;
  
  public static final int mTvLabelCode = 2131297426;
  
  public static final int mTvLabelInvoiceComment = 2131297427;
  
  public static final int mTvLabelInvoiceCompany = 2131297428;
  
  public static final int mTvLabelInvoiceProperty = 2131297429;
  
  public static final int mTvLabelInvoiceType = 2131297430;
  
  public static final int mTvLabelInvoiceValidate = 2131297431;
  
  public static final int mTvLabelRecordDate = 2131297432;
  
  public static final int mTvLabelTotalPrice = 2131297433;
  
  public static final int mTvLabelTotalTaxPrice = 2131297434;
  
  public static final int mTvLabelTotalTaxrate = 2131297435;
  
  public static final int mTvLableAmount = 2131297436;
  
  public static final int mTvLableCheckCode = 2131297437;
  
  public static final int mTvLableInvoiceCheckCode = 2131297438;
  
  public static final int mTvLableInvoiceCode = 2131297439;
  
  public static final int mTvLableInvoiceDate = 2131297440;
  
  public static final int mTvLableInvoiceNumber = 2131297441;
  
  public static final int mTvLableNumber = 2131297442;
  
  public static final int mTvLableStatus = 2131297443;
  
  public static final int mTvLableThirdReceiveInvoice = 2131297444;
  
  public static final int mTvLableTips = 2131297445;
  
  public static final int mTvLightTip = 2131297446;
  
  public static final int mTvMakeDate = 2131297447;
  
  public static final int mTvMoney = 2131297448;
  
  public static final int mTvNum = 2131297449;
  
  public static final int mTvPrintingSerial = 2131297450;
  
  public static final int mTvProgress = 2131297451;
  
  public static final int mTvRecordDate = 2131297452;
  
  public static final int mTvRemark = 2131297453;
  
  public static final int mTvRemarks = 2131297454;
  
  public static final int mTvSearchResult = 2131297455;
  
  public static final int mTvShareState = 2131297456;
  
  public static final int mTvStatus = 2131297457;
  
  public static final int mTvSum = 2131297458;
  
  public static final int mTvTaxpayerCode = 2131297459;
  
  public static final int mTvTaxrate = 2131297460;
  
  public static final int mTvTicketPrice = 2131297461;
  
  public static final int mTvTips = 2131297462;
  
  public static final int mTvTotalPrice = 2131297463;
  
  public static final int mTvTotalTaxPrice = 2131297464;
  
  public static final int mTvTotalTaxrate = 2131297465;
  
  public static final int mTvTrainCode = 2131297466;
  
  public static final int mTvTrainNumber = 2131297467;
  
  public static final int mTvType = 2131297468;
  
  public static final int mTvTypeLable = 2131297469;
  
  /**
   * mTvfeijiCaleTaxrate (2131297470) and mTvfeiji_money (2131297471) come after the last mTv name
   * with an uppercase fourth letter (mTvTypeLable, 2131297469). Within the pair, 'C' (0x43) is
   * below '_' (0x5F).
   */
  public static final int mTvfeijiCaleTaxrate = 2131297470;
  
  public static final int mTvfeiji_money = 2131297471;
  
  public static final int mUnreadCount = 2131297472;
  
  public static final int mViewBg = 2131297473;
  
  public static final int mViewBuyContent = 2131297474;
  
  public static final int mViewBuyerCompany = 2131297475;
  
  public static final int mViewDeparture = 2131297476;
  
  public static final int mViewDestination = 2131297477;
  
  public static final int mViewDivider1 = 2131297478;
  
  public static final int mViewDivider2 = 2131297479;
  
  public static final int mViewDivider3 = 2131297480;
  
  public static final int mViewFuelPrice = 2131297481;
  
  public static final int mViewFullName = 2131297482;
  
  public static final int mViewInvoiceCheckCode = 2131297483;
  
  public static final int mViewInvoiceCheckCodeLast6 = 2131297484;
  
  public static final int mViewInvoiceCode = 2131297485;
  
  public static final int mViewInvoiceCompany = 2131297486;
  
  public static final int mViewInvoiceCount = 2131297487;
  
  public static final int mViewInvoiceNumber = 2131297488;
  
  public static final int mViewMakeDate = 2131297489;
  
  public static final int mViewPager = 2131297490;
  
  public static final int mViewPrintingSerial = 2131297491;
  
  public static final int mViewTaxrate = 2131297492;
  
  public static final int mViewTicketPrice = 2131297493;
  
  public static final int mViewTotalPrice = 2131297494;
  
  public static final int mViewTotalTaxPrice = 2131297495;
  
  public static final int mViewTrainNumber = 2131297496;
  
  public static final int mViewfeiji_money = 2131297497;
  
  public static final int mWalletSearchTopBar = 2131297498;
  
  public static final int mWebView = 2131297499;
  
  /**
   * masked (2131297500) is the first name after the run of 'm' plus an uppercase letter, because
   * any lowercase second letter sorts above every uppercase one.
   */
  public static final int masked = 2131297500;
  
  /**
   * max1080p, max2160p, max480p and max720p (2131297501–2131297504) are ordered character by
   * character, not by the size of the number. Since '1' < '2' < '4' < '7', max1080p precedes
   * max480p, and maxQvga (2131297505) follows all the digit forms.
   */
  public static final int max1080p = 2131297501;
  
  public static final int max2160p = 2131297502;
  
  public static final int max480p = 2131297503;
  
  public static final int max720p = 2131297504;
  
  public static final int maxQvga = 2131297505;
  
  /**
   * mbtnSearch (2131297506) follows maxQvga because its second character 'b' is above 'a'. It is a
   * separate id from mBtnSearch (2131297244).
   */
  public static final int mbtnSearch = 2131297506;
  
  public static final int media_actions = 2131297507;
  
  public static final int message = 2131297508;
  
  public static final int middle = 2131297509;
  
  public static final int min = 2131297510;
  
  public static final int mini = 2131297511;
  
  public static final int mini_content_protection = 2131297512;
  
  public static final int mirror = 2131297513;
  
  public static final int mode_all = 2131297514;
  
  public static final int mode_fix = 2131297515;
  
  public static final int mode_in = 2131297516;
  
  public static final int mode_only_current = 2131297517;
  
  public static final int mode_out = 2131297518;
  
  public static final int mon = 2131297519;
  
  public static final int month = 2131297520;
  
  public static final int msg_point_tv = 2131297521;
  
  public static final int multi_mode = 2131297522;
  
  public static final int multiply = 2131297523;
  
  public static final int name_layout = 2131297524;
  
  public static final int name_textview = 2131297525;
  
  public static final int navigationBar = 2131297526;
  
  public static final int navigation_header_container = 2131297527;
  
  public static final int navigation_ll = 2131297528;
  
  public static final int never = 2131297529;
  
  public static final int none = 2131297530;
  
  public static final int normal = 2131297531;
  
  public static final int notification_background = 2131297532;
  
  public static final int notification_bar_image = 2131297533;
  
  public static final int notification_large_icon = 2131297534;
  
  /**
   * notification_large_icon, notification_large_icon1 and notification_large_icon2 hold 2131297534
   * to 2131297536: the bare prefix first, then the digit suffixes in order.
   */
  public static final int notification_large_icon1 = 2131297535;
  
  public static final int notification_large_icon2 = 2131297536;
  
  public static final int notification_main_column = 2131297537;
  
  public static final int notification_main_column_container = 2131297538;
  
  public static final int notification_small_icon = 2131297539;
  
  public static final int notification_text = 2131297540;
  
  public static final int notification_title = 2131297541;
  
  public static final int nowrap = 2131297542;
  
  public static final int off = 2131297543;
  
  public static final int on = 2131297544;
  
  public static final int onAttachStateChangeListener = 2131297545;
  
  public static final int onDateChanged = 2131297546;
  
  public static final int one = 2131297547;
  
  public static final int only_month_view = 2131297548;
  
  public static final int only_week_view = 2131297549;
  
  /**
   * options1 to options3 (2131297550–2131297552) precede optionspicker (2131297553) because each
   * digit sorts below lowercase 'p'.
   */
  public static final int options1 = 2131297550;
  
  public static final int options2 = 2131297551;
  
  public static final int options3 = 2131297552;
  
  public static final int optionspicker = 2131297553;
  
  public static final int outmost_container = 2131297554;
  
  public static final int overlay_crop = 2131297555;
  
  public static final int overlay_layout_params_backup = 2131297556;
  
  public static final int overlay_view = 2131297557;
  
  public static final int packed = 2131297558;
  
  public static final int pager = 2131297559;
  
  public static final int parallax = 2131297560;
  
  public static final int parent = 2131297561;
  
  /**
   * parentMatrix (2131297562), parentPanel (2131297563) and parent_matrix (2131297564) are three
   * separate ids, ordered 'M' < 'P' < '_'.
   */
  public static final int parentMatrix = 2131297562;
  
  public static final int parentPanel = 2131297563;
  
  public static final int parent_matrix = 2131297564;
  
  public static final int pdf_listview = 2131297565;
  
  public static final int pdf_view = 2131297566;
  
  public static final int percent = 2131297567;
  
  public static final int personalConstraintLayout = 2131297568;
  
  public static final int picture = 2131297569;
  
  public static final int pin = 2131297570;
  
  public static final int preview_layout = 2131297571;
  
  public static final int progress = 2131297572;
  
  public static final int progressBar = 2131297573;
  
  public static final int progress_bar_parent = 2131297574;
  
  public static final int progress_circular = 2131297575;
  
  public static final int progress_horizontal = 2131297576;
  
  public static final int qmui_dialog_edit_input = 2131297577;
  
  public static final int qmui_dialog_edit_right_icon = 2131297578;
  
  public static final int qmui_tab_segment_item_id = 2131297579;
  
  public static final int qmui_topbar_item_left_back = 2131297580;
  
  public static final int qmui_view_can_not_cache_tag = 2131297581;
  
  public static final int qmui_view_offset_helper = 2131297582;
  
  public static final int radio = 2131297583;
  
  public static final int range_mode = 2131297584;
  
  public static final int rbFamily = 2131297585;
  
  public static final int rbUnit = 2131297586;
  
  public static final int rb_personal = 2131297587;
  
  public static final int rb_unit = 2131297588;
  
  public static final int rc_my_tool = 2131297589;
  
  /**
   * recyclerView (2131297590) is the lowercase twin of RecyclerView (2131296294). The two are 1296
   * positions apart.
   */
  public static final int recyclerView = 2131297590;
  
  public static final int red_point = 2131297591;
  
  public static final int relative_all_task = 2131297592;
  
  public static final int relative_bottom = 2131297593;
  
  public static final int relative_date_pick = 2131297594;
  
  public static final int relative_learnNow = 2131297595;
  
  public static final int relative_search = 2131297596;
  
  public static final int relative_top = 2131297597;
  
  public static final int repeat = 2131297598;
  
  public static final int right = 2131297599;
  
  public static final int right_btn = 2131297600;
  
  public static final int right_icon = 2131297601;
  
  public static final int right_side = 2131297602;
  
  /**
   * The camel-case rl names run from rlInvoiceTitleList to rlTop (2131297616). rl_about
   * (2131297617) starts the underscore run right after.
   */
  public static final int rlInvoiceTitleList = 2131297603;
  
  public static final int rlLeft = 2131297604;
  
  public static final int rlLeftIV = 2131297605;
  
  public static final int rlLeftTvTitle = 2131297606;
  
  public static final int rlLine = 2131297607;
  
  public static final int rlMessageIcon = 2131297608;
  
  public static final int rlReceive = 2131297609;
  
  public static final int rlRight = 2131297610;
  
  public static final int rlRightIV = 2131297611;
  
  public static final int rlRightLine = 2131297612;
  
  public static final int rlRightTvContent = 2131297613;
  
  public static final int rlRightTvTitle = 2131297614;
  
  public static final int rlTitle = 2131297615;
  
  public static final int rlTop = 2131297616;
  
  public static final int rl_about = 2131297617;
  
  public static final int rl_auto_update = 2131297618;
  
  public static final int rl_bg = 2131297619;
  
  public static final int rl_bind_enterprise = 2131297620;
  
  public static final int rl_bind_phone = 2131297621;
  
  public static final int rl_change_pwd = 2131297622;
  
  public static final int rl_check_update = 2131297623;
  
  public static final int rl_close = 2131297624;
  
  public static final int rl_content_layout = 2131297625;
  
  public static final int rl_count = 2131297626;
  
  public static final int rl_delete_mailbox = 2131297627;
  
  public static final int rl_email = 2131297628;
  
  public static final int rl_feed_back = 2131297629;
  
  public static final int rl_first_text = 2131297630;
  
  public static final int rl_folder = 2131297631;
  
  public static final int rl_folder_view = 2131297632;
  
  public static final int rl_head = 2131297633;
  
  public static final int rl_import_invoices = 2131297634;
  
  public static final int rl_invoice_code = 2131297635;
  
  public static final int rl_invoice_header = 2131297636;
  
  public static final int rl_invoice_knowledge = 2131297637;
  
  public static final int rl_invoice_mail = 2131297638;
  
  public static final int rl_invoice_number = 2131297639;
  
  public static final int rl_make_date = 2131297640;
  
  public static final int rl_mobile = 2131297641;
  
  public static final int rl_my_print = 2131297642;
  
  public static final int rl_my_share = 2131297643;
  
  public static final int rl_name = 2131297644;
  
  public static final int rl_no_folders = 2131297645;
  
  public static final int rl_old_password = 2131297646;
  
  public static final int rl_open_invoices = 2131297647;
  
  public static final int rl_operation_manual = 2131297648;
  
  public static final int rl_passenger_name = 2131297649;
  
  public static final int rl_privacy_clause = 2131297650;
  
  public static final int rl_progress = 2131297651;
  
  public static final int rl_receive = 2131297652;
  
  public static final int rl_reimport_invoice_mail = 2131297653;
  
  public static final int rl_result_no_list = 2131297654;
  
  public static final int rl_result_tips = 2131297655;
  
  public static final int rl_score = 2131297656;
  
  public static final int rl_screen_layout = 2131297657;
  
  public static final int rl_setting = 2131297658;
  
  public static final int rl_sum = 2131297659;
  
  public static final int rl_topbar = 2131297660;
  
  public static final int rl_train_departure = 2131297661;
  
  public static final int rl_train_destination = 2131297662;
  
  public static final int rl_train_number = 2131297663;
  
  public static final int rl_user_info = 2131297664;
  
  /**
   * root (2131297665) precedes root_Invoice_Multi (2131297666), which precedes root_invoice
   * (2131297667), because uppercase 'I' (0x49) is below lowercase 'i' (0x69).
   */
  public static final int root = 2131297665;
  
  public static final int root_Invoice_Multi = 2131297666;
  
  public static final int root_invoice = 2131297667;
  
  public static final int root_invoice_disable = 2131297668;
  
  public static final int root_layout = 2131297669;
  
  /**
   * row (2131297670) and row_reverse (2131297671) are adjacent by the prefix rule.
   */
  public static final int row = 2131297670;
  
  public static final int row_reverse = 2131297671;
  
  public static final int rtv_msg_tip = 2131297672;
  
  public static final int runningTransitions = 2131297673;
  
  public static final int rvAttachmentsList = 2131297674;
  
  public static final int rvList = 2131297675;
  
  public static final int rv_children = 2131297676;
  
  public static final int rv_content = 2131297677;
  
  public static final int rv_list = 2131297678;
  
  public static final int rv_mailbox_list = 2131297679;
  
  public static final int rv_main_imageFolders = 2131297680;
  
  public static final int rv_manufacturers_list = 2131297681;
  
  public static final int rv_parent = 2131297682;
  
  public static final int rv_reimburse_items = 2131297683;
  
  public static final int rv_select = 2131297684;
  
  public static final int rv_topbar = 2131297685;
  
  public static final int rvp_fragment_container = 2131297686;
  
  public static final int sat = 2131297687;
  
  public static final int save_image_matrix = 2131297688;
  
  public static final int save_non_transition_alpha = 2131297689;
  
  public static final int save_scale_type = 2131297690;
  
  public static final int sb_auto_update = 2131297691;
  
  public static final int scannerFrameView = 2131297692;
  
  public static final int scene_layoutid_cache = 2131297693;
  
  public static final int screen = 2131297694;
  
  public static final int scroll = 2131297695;
  
  public static final int scrollIndicatorDown = 2131297696;
  
  public static final int scrollIndicatorUp = 2131297697;
  
  public static final int scrollView = 2131297698;
  
  public static final int scroll_layout = 2131297699;
  
  public static final int scroll_view = 2131297700;
  
  public static final int scrollable = 2131297701;
  
  public static final int search_badge = 2131297702;
  
  public static final int search_bar = 2131297703;
  
  public static final int search_button = 2131297704;
  
  public static final int search_close_btn = 2131297705;
  
  public static final int search_edit_frame = 2131297706;
  
  public static final int search_go_btn = 2131297707;
  
  public static final int search_mag_icon = 2131297708;
  
  public static final int search_plate = 2131297709;
  
  public static final int search_src_text = 2131297710;
  
  public static final int search_voice_btn = 2131297711;
  
  public static final int second = 2131297712;
  
  public static final int seekBar = 2131297713;
  
  public static final int seekBar2 = 2131297714;
  
  public static final int selectIV = 2131297715;
  
  public static final int selectLayout = 2131297716;
  
  public static final int select_dialog_listview = 2131297717;
  
  public static final int select_main_layout = 2131297718;
  
  public static final int sequential = 2131297719;
  
  public static final int shortcut = 2131297720;
  
  public static final int showCustom = 2131297721;
  
  public static final int showHome = 2131297722;
  
  public static final int showTitle = 2131297723;
  
  public static final int show_preview_layout = 2131297724;
  
  public static final int shrink = 2131297725;
  
  public static final int single_mode = 2131297726;
  
  public static final int size_layout = 2131297727;
  
  public static final int smallLabel = 2131297728;
  
  public static final int small_btn = 2131297729;
  
  public static final int small_close = 2131297730;
  
  public static final int small_id = 2131297731;
  
  public static final int smallicon = 2131297732;
  
  public static final int snackbar_action = 2131297733;
  
  public static final int snackbar_text = 2131297734;
  
  public static final int snap = 2131297735;
  
  public static final int socialize_image_view = 2131297736;
  
  public static final int socialize_text_view = 2131297737;
  
  public static final int space_around = 2131297738;
  
  public static final int space_between = 2131297739;
  
  public static final int spacer = 2131297740;
  
  public static final int spherical_view = 2131297741;
  
  public static final int split_action_bar = 2131297742;
  
  public static final int spread = 2131297743;
  
  public static final int spread_inside = 2131297744;
  
  public static final int square = 2131297745;
  
  public static final int src_atop = 2131297746;
  
  public static final int src_in = 2131297747;
  
  public static final int src_over = 2131297748;
  
  public static final int standard = 2131297749;
  
  public static final int start = 2131297750;
  
  public static final int statGuidelin = 2131297751;
  
  public static final int status_bar_latest_event_content = 2131297752;
  
  public static final int statusbarutil_fake_status_bar_view = 2131297753;
  
  public static final int statusbarutil_translucent_view = 2131297754;
  
  public static final int stretch = 2131297755;
  
  public static final int stub_pdf_preview = 2131297756;
  
  public static final int submenuarrow = 2131297757;
  
  public static final int submit_area = 2131297758;
  
  public static final int submit_btn = 2131297759;
  
  public static final int sun = 2131297760;
  
  public static final int surface_container = 2131297761;
  
  public static final int surface_view = 2131297762;
  
  public static final int surface_view_root = 2131297763;
  
  public static final int swipe = 2131297764;
  
  public static final int swipeBackLayout = 2131297765;
  
  public static final int swipeLayout = 2131297766;
  
  public static final int switcher = 2131297767;
  
  /**
   * tab1 to tab6 (2131297768–2131297773) come first, then tabLayout and tabMode, then tab_icon_iv
   * (2131297776). The order is digits, then uppercase, then '_'.
   */
  public static final int tab1 = 2131297768;
  
  public static final int tab2 = 2131297769;
  
  public static final int tab3 = 2131297770;
  
  public static final int tab4 = 2131297771;
  
  public static final int tab5 = 2131297772;
  
  public static final int tab6 = 2131297773;
  
  public static final int tabLayout = 2131297774;
  
  public static final int tabMode = 2131297775;
  
  public static final int tab_icon_iv = 2131297776;
  
  public static final int tab_text_tv = 2131297777;
  
  public static final int tag_transition_group = 2131297778;
  
  /**
   * text (2131297779) heads a run that includes text1 to text5, textSpacerNoButtons,
   * textSpacerNoTitle and the textView names. The run holds together because all of these share
   * the prefix "text".
   */
  public static final int text = 2131297779;
  
  public static final int text1 = 2131297780;
  
  public static final int text2 = 2131297781;
  
  public static final int text3 = 2131297782;
  
  public static final int text4 = 2131297783;
  
  public static final int text5 = 2131297784;
  
  public static final int textSpacerNoButtons = 2131297785;
  
  public static final int textSpacerNoTitle = 2131297786;
  
  public static final int textView = 2131297787;
  
  /**
   * Ordering is by character, not by number: textView10 (2131297788) through textView17
   * (2131297795) all come before textView2 (2131297796), because '1' < '2' at the first differing
   * character.
   */
  public static final int textView10 = 2131297788;
  
  public static final int textView11 = 2131297789;
  
  public static final int textView12 = 2131297790;
  
  public static final int textView13 = 2131297791;
  
  public static final int textView14 = 2131297792;
  
  public static final int textView15 = 2131297793;
  
  public static final int textView16 = 2131297794;
  
  public static final int textView17 = 2131297795;
  
  public static final int textView2 = 2131297796;
  
  public static final int textView3 = 2131297797;
  
  public static final int textView4 = 2131297798;
  
  public static final int textView5 = 2131297799;
  
  public static final int textView6 = 2131297800;
  
  public static final int textView7 = 2131297801;
  
  public static final int textView8 = 2131297802;
  
  public static final int textView9 = 2131297803;
  
  /**
   * textWatcher (2131297804) follows textView9 (2131297803) because 'W' (0x57) is above 'V'
   * (0x56).
   */
  public static final int textWatcher = 2131297804;
  
  /**
   * text_Paste (2131297805) precedes text_count (2131297806) because uppercase 'P' is below
   * lowercase 'c'.
   */
  public static final int text_Paste = 2131297805;
  
  public static final int text_count = 2131297806;
  
  public static final int text_input_password_toggle = 2131297807;
  
  public static final int textinput_counter = 2131297808;
  
  public static final int textinput_error = 2131297809;
  
  public static final int texture_view = 2131297810;
  
  /**
   * textview (2131297811) is a separate id from textView (2131297787), 24 positions apart.
   */
  public static final int textview = 2131297811;
  
  public static final int textview2 = 2131297812;
  
  public static final int third_app_dl_progress_text = 2131297813;
  
  public static final int third_app_dl_progressbar = 2131297814;
  
  public static final int third_app_warn_text = 2131297815;
  
  public static final int thumb = 2131297816;
  
  public static final int ticketScrollNumber = 2131297817;
  
  public static final int time = 2131297818;
  
  public static final int timepicker = 2131297819;
  
  public static final int title = 2131297820;
  
  public static final int titleDividerNoCustom = 2131297821;
  
  public static final int title_layout = 2131297822;
  
  public static final int title_template = 2131297823;
  
  public static final int title_text = 2131297824;
  
  public static final int together = 2131297825;
  
  public static final int top = 2131297826;
  
  public static final int topBar = 2131297827;
  
  public static final int topChooseBar = 2131297828;
  
  public static final int topLL = 2131297829;
  
  public static final int topPanel = 2131297830;
  
  public static final int topTv = 2131297831;
  
  public static final int top_view = 2131297832;
  
  public static final int topbar = 2131297833;
  
  public static final int torch = 2131297834;
  
  public static final int total = 2131297835;
  
  public static final int touch_outside = 2131297836;
  
  /**
   * transitionPosition (2131297839) and transition_position (2131297843) are different ids. So are
   * transitionTransform (2131297840) and transition_transform (2131297845).
   */
  public static final int transitionAlpha = 2131297837;
  
  public static final int transitionName = 2131297838;
  
  public static final int transitionPosition = 2131297839;
  
  public static final int transitionTransform = 2131297840;
  
  public static final int transition_current_scene = 2131297841;
  
  public static final int transition_layout_save = 2131297842;
  
  public static final int transition_position = 2131297843;
  
  public static final int transition_scene_layoutid_cache = 2131297844;
  
  public static final int transition_transform = 2131297845;
  
  public static final int triangle = 2131297846;
  
  /**
   * tv (2131297847), tv1, tv2, then tvAmount (2131297850): bare prefix, then digits, then
   * uppercase.
   */
  public static final int tv = 2131297847;
  
  public static final int tv1 = 2131297848;
  
  public static final int tv2 = 2131297849;
  
  /**
   * tvAmount (2131297850), mTvAmount (2131297386) and Amount (2131296257) are three unrelated ids
   * for similar-looking names.
   */
  public static final int tvAmount = 2131297850;
  
  public static final int tvAttachMentSize = 2131297851;
  
  public static final int tvAttachmentsCount = 2131297852;
  
  public static final int tvAttachmentsIcon = 2131297853;
  
  public static final int tvBuyerContact = 2131297854;
  
  public static final int tvBuyerTaxCode = 2131297855;
  
  public static final int tvCancel = 2131297856;
  
  public static final int tvCircularProgressStatus = 2131297857;
  
  public static final int tvClearCache = 2131297858;
  
  public static final int tvContent = 2131297859;
  
  public static final int tvContentNum = 2131297860;
  
  public static final int tvCount = 2131297861;
  
  public static final int tvCurrentSum = 2131297862;
  
  public static final int tvDate = 2131297863;
  
  public static final int tvDescription = 2131297864;
  
  public static final int tvDescription2 = 2131297865;
  
  public static final int tvEditeFolder = 2131297866;
  
  public static final int tvEmailContent = 2131297867;
  
  public static final int tvEmailFromAddr = 2131297868;
  
  public static final int tvEmailFromName = 2131297869;
  
  public static final int tvEmailIcon = 2131297870;
  
  public static final int tvEmailInvoiceDetails = 2131297871;
  
  public static final int tvEmailSubject = 2131297872;
  
  public static final int tvEmailTime = 2131297873;
  
  public static final int tvExplain = 2131297874;
  
  public static final int tvFamily = 2131297875;
  
  public static final int tvFamily2 = 2131297876;
  
  public static final int tvFamily3 = 2131297877;
  
  public static final int tvFileName = 2131297878;
  
  public static final int tvFilePathTips = 2131297879;
  
  public static final int tvFileSize = 2131297880;
  
  public static final int tvFolderName = 2131297881;
  
  public static final int tvGroupName = 2131297882;
  
  public static final int tvInvocieDate = 2131297883;
  
  public static final int tvInvoiceExplain = 2131297884;
  
  public static final int tvInvoicePrice = 2131297885;
  
  public static final int tvInvoiceTitleCode = 2131297886;
  
  public static final int tvInvoiceTitleName = 2131297887;
  
  public static final int tvLable = 2131297888;
  
  public static final int tvLableConfirmPassWord = 2131297889;
  
  public static final int tvLablePassWord = 2131297890;
  
  public static final int tvLeftName = 2131297891;
  
  public static final int tvLikeCount = 2131297892;
  
  public static final int tvMail = 2131297893;
  
  public static final int tvMessageContent1 = 2131297894;
  
  public static final int tvMessageContent2 = 2131297895;
  
  public static final int tvMessagecontent1Time = 2131297896;
  
  public static final int tvMessagecontent2Time = 2131297897;
  
  public static final int tvMoney = 2131297898;
  
  public static final int tvName = 2131297899;
  
  public static final int tvOCRTips = 2131297900;
  
  public static final int tvOCRTips1 = 2131297901;
  
  public static final int tvOpenInvoiceList = 2131297902;
  
  public static final int tvOpenInvoiceTitleList = 2131297903;
  
  public static final int tvOpenTips = 2131297904;
  
  public static final int tvPageNum = 2131297905;
  
  public static final int tvPhoneNumber = 2131297906;
  
  public static final int tvPhotograph = 2131297907;
  
  public static final int tvPricture = 2131297908;
  
  public static final int tvPrictureCount = 2131297909;
  
  public static final int tvReadCount = 2131297910;
  
  public static final int tvRecordDate = 2131297911;
  
  public static final int tvRight = 2131297912;
  
  public static final int tvSafeMail = 2131297913;
  
  public static final int tvScanIcon = 2131297914;
  
  public static final int tvSelectFile = 2131297915;
  
  public static final int tvSelectPhoto = 2131297916;
  
  public static final int tvSellerOrInvoiceCount = 2131297917;
  
  public static final int tvSellerOrInvoiceCountName = 2131297918;
  
  public static final int tvSendTime = 2131297919;
  
  public static final int tvState = 2131297920;
  
  public static final int tvSubtitle = 2131297921;
  
  public static final int tvSum = 2131297922;
  
  public static final int tvSumName = 2131297923;
  
  public static final int tvTaxSum = 2131297924;
  
  public static final int tvTaxSumName = 2131297925;
  
  public static final int tvText = 2131297926;
  
  public static final int tvThirdPartyName = 2131297927;
  
  public static final int tvThirdPartyNick = 2131297928;
  
  public static final int tvTime = 2131297929;
  
  public static final int tvTips = 2131297930;
  
  public static final int tvTipsName = 2131297931;
  
  public static final int tvTitle = 2131297932;
  
  public static final int tvTitle2 = 2131297933;
  
  public static final int tvTotalTaxPrice = 2131297934;
  
  public static final int tvTotalTaxPriceName = 2131297935;
  
  public static final int tvType = 2131297936;
  
  public static final int tvUserName = 2131297937;
  
  public static final int tvYourEmail = 2131297938;
  
  /**
   * After "tv_", uppercase-led names come first, from tv_BankAccount (2131297939) to
   * tv_TotalTaxrate (2131297948). The lowercase tv_account follows at 2131297949, and
   * tv_bank_account (2131297960) is separate from tv_BankAccount.
   */
  public static final int tv_BankAccount = 2131297939;
  
  public static final int tv_BuyerBankAccount = 2131297940;
  
  public static final int tv_BuyerCompany = 2131297941;
  
  public static final int tv_FuelPrice_Sum = 2131297942;
  
  public static final int tv_FullName_Sum = 2131297943;
  
  public static final int tv_TaxpayerCode = 2131297944;
  
  public static final int tv_TicketPrice_Sum = 2131297945;
  
  public static final int tv_TotalPrice = 2131297946;
  
  public static final int tv_TotalTaxPrice = 2131297947;
  
  public static final int tv_TotalTaxrate = 2131297948;
  
  public static final int tv_account = 2131297949;
  
  public static final int tv_add_date = 2131297950;
  
  public static final int tv_add_folder = 2131297951;
  
  public static final int tv_address = 2131297952;
  
  public static final int tv_address_and_telephone = 2131297953;
  
  public static final int tv_agreement = 2131297954;
  
  public static final int tv_all = 2131297955;
  
  public static final int tv_all_select = 2131297956;
  
  public static final int tv_auto_tips = 2131297957;
  
  public static final int tv_back = 2131297958;
  
  public static final int tv_bank = 2131297959;
  
  public static final int tv_bank_account = 2131297960;
  
  public static final int tv_buyer = 2131297961;
  
  public static final int tv_buyerCompany_name = 2131297962;
  
  public static final int tv_buyerTax_name = 2131297963;
  
  public static final int tv_buyer_line = 2131297964;
  
  public static final int tv_buyer_name = 2131297965;
  
  public static final int tv_camera_tips = 2131297966;
  
  public static final int tv_cancle = 2131297967;
  
  public static final int tv_card_email_address = 2131297968;
  
  public static final int tv_card_msg = 2131297969;
  
  public static final int tv_change_login_layout = 2131297970;
  
  public static final int tv_channel_name = 2131297971;
  
  public static final int tv_character_count = 2131297972;
  
  public static final int tv_check = 2131297973;
  
  public static final int tv_check_code = 2131297974;
  
  public static final int tv_check_status = 2131297975;
  
  public static final int tv_check_this_manufacturer = 2131297976;
  
  public static final int tv_classify_name = 2131297977;
  
  public static final int tv_code = 2131297978;
  
  public static final int tv_confirm = 2131297979;
  
  public static final int tv_confirm_new_password = 2131297980;
  
  public static final int tv_consumption_type = 2131297981;
  
  public static final int tv_content1 = 2131297982;
  
  public static final int tv_content2 = 2131297983;
  
  public static final int tv_continue_tips = 2131297984;
  
  public static final int tv_copy_email = 2131297985;
  
  public static final int tv_count = 2131297986;
  
  public static final int tv_count_down_info = 2131297987;
  
  public static final int tv_count_xing = 2131297988;
  
  /**
   * tv_crawl_invoice_step1 to step6 hold 2131297989 to 2131297994. This is a third consecutive run
   * for the same six steps, 909 above the ll_crawl_invoice_step run.
   */
  public static final int tv_crawl_invoice_step1 = 2131297989;
  
  public static final int tv_crawl_invoice_step2 = 2131297990;
  
  public static final int tv_crawl_invoice_step3 = 2131297991;
  
  public static final int tv_crawl_invoice_step4 = 2131297992;
  
  public static final int tv_crawl_invoice_step5 = 2131297993;
  
  public static final int tv_crawl_invoice_step6 = 2131297994;
  
  public static final int tv_crawl_result_info = 2131297995;
  
  public static final int tv_crawl_result_info2 = 2131297996;
  
  public static final int tv_crawl_result_info3 = 2131297997;
  
  public static final int tv_create_month = 2131297998;
  
  public static final int tv_current = 2131297999;
  
  public static final int tv_date = 2131298000;
  
  public static final int tv_date_name = 2131298001;
  
  public static final int tv_date_xing = 2131298002;
  
  public static final int tv_drawer = 2131298003;
  
  public static final int tv_duration = 2131298004;
  
  public static final int tv_email = 2131298005;
  
  public static final int tv_email_address = 2131298006;
  
  public static final int tv_email_person = 2131298007;
  
  public static final int tv_email_person_str = 2131298008;
  
  public static final int tv_email_str = 2131298009;
  
  public static final int tv_email_tips = 2131298010;
  
  public static final int tv_enterprise_binding = 2131298011;
  
  public static final int tv_feiji_money_Sum = 2131298012;
  
  public static final int tv_filter_criteria = 2131298013;
  
  public static final int tv_first = 2131298014;
  
  public static final int tv_first_text = 2131298015;
  
  public static final int tv_folder_name = 2131298016;
  
  public static final int tv_forgetPsw = 2131298017;
  
  public static final int tv_getVerificationCode = 2131298018;
  
  public static final int tv_hint_message = 2131298019;
  
  public static final int tv_holder_name = 2131298020;
  
  public static final int tv_import_invoice = 2131298021;
  
  public static final int tv_import_invoice_status = 2131298022;
  
  public static final int tv_import_lasttime = 2131298023;
  
  public static final int tv_import_tips = 2131298024;
  
  public static final int tv_info = 2131298025;
  
  public static final int tv_informant = 2131298026;
  
  public static final int tv_invocie_code = 2131298027;
  
  public static final int tv_invoice_billing_party = 2131298028;
  
  public static final int tv_invoice_code = 2131298029;
  
  public static final int tv_invoice_count = 2131298030;
  
  public static final int tv_invoice_date = 2131298031;
  
  public static final int tv_invoice_manage = 2131298032;
  
  public static final int tv_invoice_name = 2131298033;
  
  public static final int tv_invoice_number = 2131298034;
  
  public static final int tv_invoice_party = 2131298035;
  
  public static final int tv_invoice_reimburse = 2131298036;
  
  public static final int tv_invoice_status = 2131298037;
  
  public static final int tv_invoice_sum = 2131298038;
  
  public static final int tv_invoice_title_company = 2131298039;
  
  public static final int tv_invoice_title_taxCode = 2131298040;
  
  public static final int tv_invoice_title_type = 2131298041;
  
  public static final int tv_invoice_type_name = 2131298042;
  
  public static final int tv_invoices_info = 2131298043;
  
  public static final int tv_is_default = 2131298044;
  
  public static final int tv_itinerary_setting = 2131298045;
  
  public static final int tv_joined_enterprise = 2131298046;
  
  public static final int tv_joined_enterprise_tips = 2131298047;
  
  public static final int tv_label_numbel = 2131298048;
  
  public static final int tv_label_phone = 2131298049;
  
  public static final int tv_label_user_name = 2131298050;
  
  public static final int tv_lable_consumption_type = 2131298051;
  
  public static final int tv_liked_count = 2131298052;
  
  public static final int tv_login_info = 2131298053;
  
  public static final int tv_logo_name = 2131298054;
  
  public static final int tv_mail = 2131298055;
  
  public static final int tv_mailbox_account = 2131298056;
  
  public static final int tv_mailbox_invoice_count = 2131298057;
  
  public static final int tv_mailbox_invoice_money = 2131298058;
  
  public static final int tv_mailbox_last_import_time = 2131298059;
  
  public static final int tv_mailbox_name = 2131298060;
  
  public static final int tv_mailbox_unsuccessful_import = 2131298061;
  
  public static final int tv_make_date = 2131298062;
  
  public static final int tv_manufacturer_name = 2131298063;
  
  public static final int tv_message_cellview = 2131298064;
  
  public static final int tv_message_content = 2131298065;
  
  public static final int tv_message_count = 2131298066;
  
  public static final int tv_message_createtime = 2131298067;
  
  public static final int tv_mobile = 2131298068;
  
  public static final int tv_mobile_str = 2131298069;
  
  public static final int tv_moment_date = 2131298070;
  
  public static final int tv_moment_description = 2131298071;
  
  public static final int tv_moment_title = 2131298072;
  
  public static final int tv_money = 2131298073;
  
  public static final int tv_my_info = 2131298074;
  
  public static final int tv_my_tool_name = 2131298075;
  
  public static final int tv_name = 2131298076;
  
  public static final int tv_new_pwd = 2131298077;
  
  public static final int tv_next = 2131298078;
  
  public static final int tv_nick_name = 2131298079;
  
  public static final int tv_no_binding = 2131298080;
  
  public static final int tv_not_account_open_explain = 2131298081;
  
  public static final int tv_number = 2131298082;
  
  public static final int tv_old_message_tips = 2131298083;
  
  public static final int tv_open_invoice = 2131298084;
  
  public static final int tv_open_time = 2131298085;
  
  public static final int tv_opening_bank = 2131298086;
  
  public static final int tv_operation_tips = 2131298087;
  
  public static final int tv_original_pwd = 2131298088;
  
  public static final int tv_page = 2131298089;
  
  public static final int tv_pager_setting = 2131298090;
  
  public static final int tv_passenger_name = 2131298091;
  
  public static final int tv_personal_tax = 2131298092;
  
  public static final int tv_phone = 2131298093;
  
  public static final int tv_phone_number = 2131298094;
  
  public static final int tv_print_list_create_time = 2131298095;
  
  public static final int tv_print_status = 2131298096;
  
  public static final int tv_privacy_clause = 2131298097;
  
  public static final int tv_prompt = 2131298098;
  
  public static final int tv_property = 2131298099;
  
  public static final int tv_re_examine = 2131298100;
  
  public static final int tv_real_name = 2131298101;
  
  public static final int tv_receive_apps_name = 2131298102;
  
  public static final int tv_reimport_invoice_tips = 2131298103;
  
  public static final int tv_remarks = 2131298104;
  
  public static final int tv_rephotograph = 2131298105;
  
  public static final int tv_second = 2131298106;
  
  public static final int tv_select_sum = 2131298107;
  
  public static final int tv_share_card = 2131298108;
  
  public static final int tv_share_invoice_title = 2131298109;
  
  public static final int tv_size = 2131298110;
  
  public static final int tv_source_name = 2131298111;
  
  public static final int tv_spacing = 2131298112;
  
  public static final int tv_status = 2131298113;
  
  public static final int tv_sub_content = 2131298114;
  
  public static final int tv_sum = 2131298115;
  
  public static final int tv_sum_name = 2131298116;
  
  public static final int tv_tab_title = 2131298117;
  
  public static final int tv_tag_bank_account = 2131298118;
  
  public static final int tv_tag_opening_bank = 2131298119;
  
  public static final int tv_tag_person_name = 2131298120;
  
  public static final int tv_tag_taxpayer = 2131298121;
  
  public static final int tv_tag_unit_address = 2131298122;
  
  public static final int tv_tag_unit_number = 2131298123;
  
  public static final int tv_taxpayer = 2131298124;
  
  public static final int tv_telphone = 2131298125;
  
  public static final int tv_text = 2131298126;
  
  public static final int tv_text1 = 2131298127;
  
  public static final int tv_the_third = 2131298128;
  
  public static final int tv_ticket_date = 2131298129;
  
  public static final int tv_ticket_generate_code = 2131298130;
  
  public static final int tv_time = 2131298131;
  
  public static final int tv_tips1 = 2131298132;
  
  public static final int tv_tips2 = 2131298133;
  
  public static final int tv_tips_content = 2131298134;
  
  public static final int tv_tips_content1 = 2131298135;
  
  public static final int tv_tips_content2 = 2131298136;
  
  public static final int tv_tips_title = 2131298137;
  
  public static final int tv_title = 2131298138;
  
  public static final int tv_title_import_time = 2131298139;
  
  public static final int tv_title_invoice_count = 2131298140;
  
  public static final int tv_title_money = 2131298141;
  
  public static final int tv_to = 2131298142;
  
  public static final int tv_toast_message = 2131298143;
  
  public static final int tv_train_departure = 2131298144;
  
  public static final int tv_train_destination = 2131298145;
  
  public static final int tv_train_generate_code = 2131298146;
  
  public static final int tv_train_number = 2131298147;
  
  public static final int tv_train_price = 2131298148;
  
  public static final int tv_train_tips = 2131298149;
  
  public static final int tv_type = 2131298150;
  
  public static final int tv_type_name = 2131298151;
  
  public static final int tv_un_import_hint = 2131298152;
  
  public static final int tv_un_import_hint2 = 2131298153;
  
  public static final int tv_unimport_tips = 2131298154;
  
  public static final int tv_unit_address = 2131298155;
  
  public static final int tv_unit_bank = 2131298156;
  
  public static final int tv_unit_name = 2131298157;
  
  public static final int tv_unit_number = 2131298158;
  
  public static final int tv_unit_phone = 2131298159;
  
  public static final int tv_unread_count = 2131298160;
  
  public static final int tv_update_email_tips = 2131298161;
  
  public static final int tv_update_invoice_count = 2131298162;
  
  public static final int tv_updatetime = 2131298163;
  
  public static final int tv_usage_protocol = 2131298164;
  
  public static final int tv_user_name = 2131298165;
  
  public static final int tv_username = 2131298166;
  
  public static final int tv_version = 2131298167;
  
  /**
   * tv_xing (2131298168) heads the tv_xing_ names, which run to tv_xing_type at 2131298181. Within
   * that run, the uppercase suffixes come before date and type.
   */
  public static final int tv_xing = 2131298168;
  
  public static final int tv_xing_BuyerCompany = 2131298169;
  
  public static final int tv_xing_InvoiceCheckCode = 2131298170;
  
  public static final int tv_xing_InvoiceCheckCodeLast6 = 2131298171;
  
  public static final int tv_xing_InvoiceCode = 2131298172;
  
  public static final int tv_xing_InvoiceCompany = 2131298173;
  
  public static final int tv_xing_InvoiceCount = 2131298174;
  
  public static final int tv_xing_InvoiceNumber = 2131298175;
  
  public static final int tv_xing_Remarks = 2131298176;
  
  public static final int tv_xing_Sum = 2131298177;
  
  public static final int tv_xing_TotalPrice = 2131298178;
  
  public static final int tv_xing_TotalTaxPrice = 2131298179;
  
  public static final int tv_xing_date = 2131298180;
  
  public static final int tv_xing_type = 2131298181;
  
  /**
   * txt1 (2131298182) follows tv_xing_type because its second character 'x' (0x78) is above 'v'
   * (0x76).
   */
  public static final int txt1 = 2131298182;
  
  public static final int txt_add = 2131298183;
  
  public static final int txt_animation_point = 2131298184;
  
  public static final int txt_clear = 2131298185;
  
  public static final int txt_company = 2131298186;
  
  public static final int txt_complete = 2131298187;
  
  public static final int txt_date = 2131298188;
  
  public static final int txt_description = 2131298189;
  
  public static final int txt_exit = 2131298190;
  
  public static final int txt_medalDescription = 2131298191;
  
  public static final int txt_medalName = 2131298192;
  
  public static final int txt_position = 2131298193;
  
  public static final int txt_preview = 2131298194;
  
  public static final int txt_status = 2131298195;
  
  public static final int txt_task_TotalPoint = 2131298196;
  
  public static final int txt_task_description = 2131298197;
  
  public static final int txt_task_getReward = 2131298198;
  
  public static final int txt_task_point = 2131298199;
  
  public static final int txt_task_title = 2131298200;
  
  public static final int txt_task_toComplete = 2131298201;
  
  public static final int txt_userName = 2131298202;
  
  public static final int txt_userPhoneNumber = 2131298203;
  
  public static final int type_circle = 2131298204;
  
  public static final int type_rect = 2131298205;
  
  public static final int umeng_back = 2131298206;
  
  public static final int umeng_del = 2131298207;
  
  public static final int umeng_image_edge = 2131298208;
  
  public static final int umeng_share_btn = 2131298209;
  
  public static final int umeng_share_icon = 2131298210;
  
  public static final int umeng_socialize_follow = 2131298211;
  
  public static final int umeng_socialize_follow_check = 2131298212;
  
  public static final int umeng_socialize_share_bottom_area = 2131298213;
  
  public static final int umeng_socialize_share_edittext = 2131298214;
  
  public static final int umeng_socialize_share_titlebar = 2131298215;
  
  public static final int umeng_socialize_share_word_num = 2131298216;
  
  public static final int umeng_socialize_titlebar = 2131298217;
  
  public static final int umeng_title = 2131298218;
  
  public static final int umeng_web_title = 2131298219;
  
  public static final int uniform = 2131298220;
  
  public static final int up = 2131298221;
  
  public static final int upush_notification1 = 2131298222;
  
  public static final int upush_notification2 = 2131298223;
  
  public static final int useLogo = 2131298224;
  
  public static final int userHead = 2131298225;
  
  public static final int userHead2 = 2131298226;
  
  public static final int vCenterBg = 2131298227;
  
  public static final int v_alipay_divider_line = 2131298228;
  
  public static final int v_arrow_sum = 2131298229;
  
  public static final int v_bottom_dotted_line = 2131298230;
  
  public static final int v_consumption_type = 2131298231;
  
  public static final int v_count = 2131298232;
  
  public static final int v_divide = 2131298233;
  
  public static final int v_divide_line = 2131298234;
  
  public static final int v_divider_line = 2131298235;
  
  public static final int v_edit_divide_line = 2131298236;
  
  public static final int v_invoice_code = 2131298237;
  
  public static final int v_invoice_number = 2131298238;
  
  public static final int v_left_semi_circle = 2131298239;
  
  public static final int v_make_date = 2131298240;
  
  public static final int v_outside = 2131298241;
  
  public static final int v_pager_itinerary_arrow = 2131298242;
  
  public static final int v_pager_setting_arrow = 2131298243;
  
  public static final int v_passenger_name = 2131298244;
  
  public static final int v_property_divide_line = 2131298245;
  
  public static final int v_right_semi_circle = 2131298246;
  
  public static final int v_sum = 2131298247;
  
  public static final int v_sum_divide_line = 2131298248;
  
  public static final int v_top = 2131298249;
  
  public static final int v_top_angle = 2131298250;
  
  public static final int v_top_dotted_line = 2131298251;
  
  public static final int v_top_green_line = 2131298252;
  
  public static final int v_train_departure = 2131298253;
  
  public static final int v_train_destination = 2131298254;
  
  public static final int v_train_number = 2131298255;
  
  public static final int v_white_gradient = 2131298256;
  
  public static final int version_layout = 2131298257;
  
  public static final int version_textview = 2131298258;
  
  public static final int vertical = 2131298259;
  
  /**
   * video, view, view1, view2, view3 and view5 run 2131298260 to 2131298265. view5 is one above
   * view3, and no number is set aside for a view4.
   */
  public static final int video = 2131298260;
  
  public static final int view = 2131298261;
  
  public static final int view1 = 2131298262;
  
  public static final int view2 = 2131298263;
  
  public static final int view3 = 2131298264;
  
  public static final int view5 = 2131298265;
  
  public static final int viewCodeLine = 2131298266;
  
  public static final int viewDelete = 2131298267;
  
  public static final int viewLine = 2131298268;
  
  public static final int viewLine1 = 2131298269;
  
  /**
   * viewPager (2131298270), view_pager (2131298312), viewpager (2131298318) and mViewPager
   * (2131297490) are four separate ids.
   */
  public static final int viewPager = 2131298270;
  
  public static final int viewPhone = 2131298271;
  
  public static final int viewTipsDot = 2131298272;
  
  public static final int viewVideo = 2131298273;
  
  public static final int viewYourMail = 2131298274;
  
  public static final int view_HelpInstruction = 2131298275;
  
  public static final int view_bind_phone_separate = 2131298276;
  
  public static final int view_block = 2131298277;
  
  public static final int view_bottom_line = 2131298278;
  
  public static final int view_confirm_password = 2131298279;
  
  public static final int view_divide = 2131298280;
  
  public static final int view_divider = 2131298281;
  
  public static final int view_expand = 2131298282;
  
  public static final int view_horizontal_line = 2131298283;
  
  public static final int view_invoice_train = 2131298284;
  
  public static final int view_line = 2131298285;
  
  public static final int view_line_1 = 2131298286;
  
  public static final int view_line_2 = 2131298287;
  
  public static final int view_line_3 = 2131298288;
  
  public static final int view_line_address = 2131298289;
  
  public static final int view_line_bank = 2131298290;
  
  public static final int view_line_bank_account = 2131298291;
  
  public static final int view_line_bottom = 2131298292;
  
  public static final int view_line_confirm_password_bottom = 2131298293;
  
  public static final int view_line_confirm_password_top = 2131298294;
  
  public static final int view_line_default = 2131298295;
  
  public static final int view_line_invoice_title_remarks_bottom = 2131298296;
  
  public static final int view_line_invoice_title_remarks_top = 2131298297;
  
  public static final int view_line_invoice_title_type = 2131298298;
  
  public static final int view_line_mail = 2131298299;
  
  public static final int view_line_old_pwd = 2131298300;
  
  public static final int view_line_password = 2131298301;
  
  public static final int view_line_password_bottom = 2131298302;
  
  public static final int view_line_password_top = 2131298303;
  
  public static final int view_line_phone = 2131298304;
  
  public static final int view_line_taxpayer = 2131298305;
  
  public static final int view_line_top = 2131298306;
  
  public static final int view_line_unit_name = 2131298307;
  
  public static final int view_line_unit_phone = 2131298308;
  
  public static final int view_ll_invoice_details_invoicecode = 2131298309;
  
  public static final int view_middle = 2131298310;
  
  public static final int view_offset_helper = 2131298311;
  
  public static final int view_pager = 2131298312;
  
  public static final int view_password = 2131298313;
  
  public static final int view_shadow = 2131298314;
  
  public static final int view_split = 2131298315;
  
  public static final int view_top_line = 2131298316;
  
  public static final int viewfinder_view = 2131298317;
  
  public static final int viewpager = 2131298318;
  
  public static final int visible = 2131298319;
  
  public static final int vl_invoice_title_info = 2131298320;
  
  public static final int volume_progressbar = 2131298321;
  
  public static final int vp_month = 2131298322;
  
  public static final int vp_week = 2131298323;
  
  /**
   * webView, web_view and webview are consecutive (2131298324–2131298326) and distinct. They are
   * also unrelated to mWebView (2131297499) and emailWebView (2131296644).
   */
  public static final int webView = 2131298324;
  
  public static final int web_view = 2131298325;
  
  public static final int webview = 2131298326;
  
  public static final int when_playing = 2131298327;
  
  public static final int widget_container = 2131298328;
  
  public static final int withText = 2131298329;
  
  public static final int wrap = 2131298330;
  
  public static final int wrap_content = 2131298331;
  
  public static final int wrap_reverse = 2131298332;
  
  public static final int xTablayout = 2131298333;
  
  public static final int xing_mail = 2131298334;
  
  public static final int xing_phone = 2131298335;
  
  public static final int xing_taxpayer = 2131298336;
  
  public static final int xing_unit_name = 2131298337;
  
  public static final int year = 2131298338;
  
  public static final int zoom = 2131298339;
  
  public static final int zxing_back_button = 2131298340;
  
  public static final int zxing_barcode_scanner = 2131298341;
  
  public static final int zxing_barcode_surface = 2131298342;
  
  public static final int zxing_camera_closed = 2131298343;
  
  public static final int zxing_camera_error = 2131298344;
  
  public static final int zxing_decode = 2131298345;
  
  public static final int zxing_decode_failed = 2131298346;
  
  public static final int zxing_decode_succeeded = 2131298347;
  
  public static final int zxing_possible_result_points = 2131298348;
  
  public static final int zxing_preview_failed = 2131298349;
  
  public static final int zxing_prewiew_size_ready = 2131298350;
  
  public static final int zxing_status_view = 2131298351;
  
  /**
   * Highest value in the table: 2131298352, which is 0x7F090830 in hex. That is offset 2096 from
   * the base, so the table holds 2097 fields. It is 16185295 below Integer.MAX_VALUE, so every id
   * here is positive.
   */
  public static final int zxing_tips_view = 2131298352;
}
