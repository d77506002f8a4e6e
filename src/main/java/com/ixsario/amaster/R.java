package com.ixsario.amaster;

public final class R {
    public static final class anim {
        public static final int actionsheet_dialog_in = 0x7f040000;
        public static final int actionsheet_dialog_out = 0x7f040001;
        public static final int photo_dialog_in_anim = 0x7f040002;
        public static final int photo_dialog_out_anim = 0x7f040003;
        public static final int push_bottom_in = 0x7f040004;
        public static final int push_bottom_out = 0x7f040005;
        public static final int slide_in_from_bottom = 0x7f040006;
        public static final int slide_in_from_top = 0x7f040007;
        public static final int slide_out_to_bottom = 0x7f040008;
        public static final int slide_out_to_top = 0x7f040009;
    }
    public static final class attr {
        public static final int border_inside_color=0x7f010033;
        public static final int border_outside_color=0x7f010034;
        public static final int border_thickness=0x7f010032;
        public static final int debugDraw=0x7f010004;
        public static final int gif=0x7f010008;
        public static final int gifViewStyle=0x7f010000;
        public static final int horizontalSpacing=0x7f010001;
        public static final int layout_horizontalSpacing=0x7f010006;
        public static final int layout_newLine=0x7f010005;
        public static final int layout_verticalSpacing=0x7f010007;
        public static final int matProg_barColor=0x7f010016;
        public static final int matProg_barSpinCycleTime=0x7f01001a;
        public static final int matProg_barWidth=0x7f01001d;
        public static final int matProg_circleRadius=0x7f01001b;
        public static final int matProg_fillRadius=0x7f01001c;
        public static final int matProg_linearProgress=0x7f01001e;
        public static final int matProg_progressIndeterminate=0x7f010015;
        public static final int matProg_rimColor=0x7f010017;
        public static final int matProg_rimWidth=0x7f010018;
        public static final int matProg_spinSpeed=0x7f010019;
        public static final int orientation=0x7f010003;
        public static final int paused=0x7f010009;
        public static final int pstsDividerColor=0x7f01000c;
        public static final int pstsDividerPadding=0x7f01000f;
        public static final int pstsIndicatorColor=0x7f01000a;
        public static final int pstsIndicatorHeight=0x7f01000d;
        public static final int pstsScrollOffset=0x7f010011;
        public static final int pstsShouldExpand=0x7f010013;
        public static final int pstsTabBackground=0x7f010012;
        public static final int pstsTabPaddingLeftRight=0x7f010010;
        public static final int pstsTextAllCaps=0x7f010014;
        public static final int pstsUnderlineColor=0x7f01000b;
        public static final int pstsUnderlineHeight=0x7f01000e;
        public static final int ptrAdapterViewBackground=0x7f01002f;
        public static final int ptrAnimationStyle=0x7f01002b;
        public static final int ptrDrawable=0x7f010025;
        public static final int ptrDrawableBottom=0x7f010031;
        public static final int ptrDrawableEnd=0x7f010027;
        public static final int ptrDrawableStart=0x7f010026;
        public static final int ptrDrawableTop=0x7f010030;
        public static final int ptrHeaderBackground=0x7f010020;
        public static final int ptrHeaderSubTextColor=0x7f010022;
        public static final int ptrHeaderTextColor=0x7f010021;
        public static final int ptrHeaderTextAppearance=0x7f010029;
        public static final int ptrListViewExtrasEnabled=0x7f01002d;
        public static final int ptrMode=0x7f010023;
        public static final int ptrOverScroll=0x7f010028;
        public static final int ptrRefreshableViewBackground=0x7f01001f;
        public static final int ptrRotateDrawableWhilePulling=0x7f01002e;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01002c;
        public static final int ptrShowIndicator=0x7f010024;
        public static final int ptrSubHeaderTextAppearance=0x7f01002a;
        public static final int verticalSpacing=0x7f010002;
    }
    public static final class color {
        public static final int diliver_line=0x7f080000;
        public static final int gray=0x7f080001;
        public static final int main=0x7f080002;
        public static final int page_bg=0x7f080003;
        public static final int province_line_border=0x7f080004;
        public static final int red=0x7f080005;
        public static final int select_gray=0x7f080006;
        public static final int text_blue=0x7f080007;
        public static final int text_dark_gray=0x7f080008;
        public static final int text_default=0x7f080009;
        public static final int text_light_gray=0x7f08000a;
        public static final int text_orange=0x7f08000b;
        public static final int white=0x7f08000c;
    }
    public static final class drawable {
        public static final int aaaaa=0x7f020000;
        public static final int actionsheet_bottom_normal=0x7f020001;
        public static final int actionsheet_bottom_pressed=0x7f020002;
        public static final int actionsheet_bottom_selector=0x7f020003;
        public static final int actionsheet_middle_normal=0x7f020004;
        public static final int actionsheet_middle_pressed=0x7f020005;
        public static final int actionsheet_middle_selector=0x7f020006;
        public static final int actionsheet_single_normal=0x7f020007;
        public static final int actionsheet_single_pressed=0x7f020008;
        public static final int actionsheet_single_selector=0x7f020009;
        public static final int actionsheet_top_normal=0x7f02000a;
        public static final int actionsheet_top_pressed=0x7f02000b;
        public static final int actionsheet_top_selector=0x7f02000c;
        public static final int adv01=0x7f02000d;
        public static final int adv02=0x7f02000e;
        public static final int alert_btn_single_pressed=0x7f02000f;
        public static final int banner=0x7f020010;
        public static final int check_left_btn=0x7f020011;
        public static final int check_normal=0x7f020012;
        public static final int check_right_btn=0x7f020013;
        public static final int check_select=0x7f020014;
        public static final int check_single_btn=0x7f020015;
        public static final int checkbox_style=0x7f020016;
        public static final int default_ptr_flip=0x7f020017;
        public static final int default_ptr_rotate=0x7f020018;
        public static final int dialog_bg=0x7f020019;
        public static final int f_white_eight_round=0x7f02001a;
        public static final int ic_launcher=0x7f02001b;
        public static final int icon_warn=0x7f02001c;
        public static final int icon_warn_phone=0x7f02001d;
        public static final int icon_warning=0x7f02001e;
        public static final int images_person=0x7f02001f;
        public static final int images_start=0x7f020020;
        public static final int img_address_icon=0x7f020021;
        public static final int img_age=0x7f020022;
        public static final int img_back=0x7f020023;
        public static final int img_cb_click=0x7f020024;
        public static final int img_clckj=0x7f020025;
        public static final int img_defalt_bg=0x7f020026;
        public static final int img_delete=0x7f020027;
        public static final int img_fw=0x7f020028;
        public static final int img_gd=0x7f020029;
        public static final int img_grxx=0x7f02002a;
        public static final int img_hyfw=0x7f02002b;
        public static final int img_hywx=0x7f02002c;
        public static final int img_jiedan=0x7f02002d;
        public static final int img_js=0x7f02002e;
        public static final int img_ks=0x7f02002f;
        public static final int img_kt=0x7f020030;
        public static final int img_left=0x7f020031;
        public static final int img_loction=0x7f020032;
        public static final int img_login_logo=0x7f020033;
        public static final int img_pay_alipay=0x7f020034;
        public static final int img_pay_wx=0x7f020035;
        public static final int img_phone_icon=0x7f020036;
        public static final int img_phone_white=0x7f020037;
        public static final int img_qtfw=0x7f020038;
        public static final int img_rating_select=0x7f020039;
        public static final int img_rating_unselect=0x7f02003a;
        public static final int img_rb_false=0x7f02003b;
        public static final int img_rb_true=0x7f02003c;
        public static final int img_return=0x7f02003d;
        public static final int img_right=0x7f02003e;
        public static final int img_right_bottom=0x7f02003f;
        public static final int img_rj=0x7f020040;
        public static final int img_sd=0x7f020041;
        public static final int img_search=0x7f020042;
        public static final int img_sfzh=0x7f020043;
        public static final int img_splash=0x7f020044;
        public static final int img_to_left=0x7f020045;
        public static final int img_to_right=0x7f020046;
        public static final int img_wdqb=0x7f020047;
        public static final int img_wdwxd=0x7f020048;
        public static final int img_welcome_one=0x7f020049;
        public static final int img_welcome_three=0x7f02004a;
        public static final int img_welcome_two=0x7f02004b;
        public static final int img_wxjn=0x7f02004c;
        public static final int img_wyjj=0x7f02004d;
        public static final int img_wywx=0x7f02004e;
        public static final int img_xuxian=0x7f02004f;
        public static final int img_xxb=0x7f020050;
        public static final int img_yinlian=0x7f020051;
        public static final int img_ypwxd=0x7f020052;
        public static final int img_znx=0x7f020053;
        public static final int indicator_arrow=0x7f020054;
        public static final int indicator_bg_bottom=0x7f020055;
        public static final int indicator_bg_top=0x7f020056;
        public static final int layer_list_top_bottom=0x7f020057;
        public static final int login_code=0x7f020058;
        public static final int login_manager_phone=0x7f020059;
        public static final int login_phone=0x7f02005a;
        public static final int logo=0x7f02005b;
        public static final int main=0x7f020079;
        public static final int pay_bg=0x7f02005c;
        public static final int rating_bar=0x7f02005d;
        public static final int select_gray=0x7f02007a;
        public static final int selector_blue_bg=0x7f02005e;
        public static final int selector_bottom_bg=0x7f02005f;
        public static final int selector_bottom_white=0x7f020060;
        public static final int selector_charge_depoist=0x7f020061;
        public static final int selector_checkbox=0x7f020062;
        public static final int selector_clckj_item_bg=0x7f020063;
        public static final int selector_confirm_bg=0x7f020064;
        public static final int selector_dialog_bg=0x7f020065;
        public static final int selector_getcode=0x7f020066;
        public static final int selector_gray_stroke=0x7f020067;
        public static final int selector_include_bg=0x7f020068;
        public static final int selector_item_bg=0x7f020069;
        public static final int selector_menu_bg=0x7f02006a;
        public static final int selector_onekey_phone_bg=0x7f02006b;
        public static final int selector_protocol=0x7f02006c;
        public static final int selector_radiobutton=0x7f02006d;
        public static final int selector_radius_blue=0x7f02006e;
        public static final int selector_register=0x7f02006f;
        public static final int shape_gray_radius_left=0x7f020070;
        public static final int shape_radius_gray=0x7f020071;
        public static final int shape_radius_white=0x7f020072;
        public static final int shape_white=0x7f020073;
        public static final int shape_white_radius_right=0x7f020074;
        public static final int tips_bg=0x7f020075;
        public static final int trans_bg=0x7f020076;
        public static final int wheel_bg=0x7f020077;
        public static final int wheel_val=0x7f020078;
        public static final int white=0x7f02007b;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int eighteen=0x7f060002;
        public static final int eleven=0x7f060003;
        public static final int fifteen=0x7f060004;
        public static final int fourteen=0x7f060005;
        public static final int header_footer_left_right_padding=0x7f060006;
        public static final int header_footer_top_bottom_padding=0x7f060007;
        public static final int indicator_corner_radius=0x7f060008;
        public static final int indicator_internal_padding=0x7f060009;
        public static final int indicator_right_padding=0x7f06000a;
        public static final int nineteen=0x7f06000b;
        public static final int seventeen=0x7f06000c;
        public static final int sixteen=0x7f06000d;
        public static final int ten=0x7f06000e;
        public static final int thirteen=0x7f06000f;
        public static final int twelve=0x7f060010;
        public static final int twenty=0x7f060011;
    }
    public static final class id {
        public static final int MyLetterListView01=0x7f09004e;
        public static final int RLayout_bg=0x7f090137;
        public static final int about_version_code=0x7f090000;
        public static final int action_settings=0x7f09019e;
        public static final int alpha=0x7f09015a;
        public static final int auto_focus=0x7f090001;
        public static final int both=0x7f090013;
        public static final int btn_chongzhi_send=0x7f090046;
        public static final int btn_chufa_yes=0x7f09004a;
        public static final int btn_dialog_nocall_contact=0x7f09013f;
        public static final int btn_dialog_wap_cancel=0x7f09013e;
        public static final int btn_dialog_wap_sure=0x7f090149;
        public static final int btn_jiedan_no=0x7f090071;
        public static final int btn_jiedan_yes=0x7f090072;
        public static final int btn_login_getcode=0x7f090075;
        public static final int btn_login_goregister=0x7f090077;
        public static final int btn_login_manager_sendlogin=0x7f09007b;
        public static final int btn_login_sendlogin=0x7f090076;
        public static final int btn_manager_sendorder_send=0x7f090099;
        public static final int btn_paidan_yes=0x7f0900be;
        public static final int btn_register_getcode=0x7f0900dd;
        public static final int btn_register_send=0x7f0900e3;
        public static final int btn_tixiani_send=0x7f090116;
        public static final int cb_register_protocol=0x7f0900e1;
        public static final int day=0x7f090144;
        public static final int decode=0x7f090002;
        public static final int decode_failed=0x7f090003;
        public static final int decode_succeeded=0x7f090004;
        public static final int disabled=0x7f090014;
        public static final int dpPicker=0x7f090190;
        public static final int edit_cailiao_price=0x7f09010a;
        public static final int edit_comment_content=0x7f090117;
        public static final int edit_confirm_code=0x7f090118;
        public static final int edit_rengong_price=0x7f090109;
        public static final int edit_yjhx_product=0x7f09010b;
        public static final int encode_failed=0x7f090005;
        public static final int encode_succeeded=0x7f090006;
        public static final int et_cz_money=0x7f09003d;
        public static final int et_login_code=0x7f090074;
        public static final int et_login_manager_phone=0x7f090079;
        public static final int et_login_manager_pwd=0x7f09007a;
        public static final int et_login_phone=0x7f090073;
        public static final int et_register_age=0x7f0900d7;
        public static final int et_register_code=0x7f0900da;
        public static final int et_register_codee=0x7f0900dc;
        public static final int et_register_name=0x7f0900d6;
        public static final int et_register_phone=0x7f0900db;
        public static final int et_register_wxjn=0x7f0900e0;
        public static final int et_send_order_search=0x7f090151;
        public static final int et_send_workers_search=0x7f090134;
        public static final int et_test_phone=0x7f09001c;
        public static final int et_tixian_code=0x7f090112;
        public static final int et_tixian_money=0x7f090110;
        public static final int et_tixian_name=0x7f090115;
        public static final int et_worder_search=0x7f090120;
        public static final int fl_inner=0x7f09018b;
        public static final int fl_web_activity=0x7f09011b;
        public static final int flip=0x7f09001a;
        public static final int grid_material_reference=0x7f09009a;
        public static final int gridview=0x7f090007;
        public static final int horizontal=0x7f090011;
        public static final int ib_web_activity_totop=0x7f09011d;
        public static final int image=0x7f09014a;
        public static final int img_address_icon=0x7f090175;
        public static final int img_clckj_icon=0x7f090154;
        public static final int img_message_delete=0x7f09016c;
        public static final int img_message_xuxian=0x7f09016d;
        public static final int img_phone_icon=0x7f090173;
        public static final int img_to_left=0x7f0900ae;
        public static final int img_to_right=0x7f0900af;
        public static final int include=0x7f09002d;
        public static final int inlude=0x7f090088;
        public static final int itme_master_cb=0x7f09015b;
        public static final int iv_chonghzhi_alipay=0x7f090044;
        public static final int iv_chonghzhi_wx=0x7f090042;
        public static final int iv_chongzhi_four=0x7f09003a;
        public static final int iv_chongzhi_one=0x7f090034;
        public static final int iv_chongzhi_th=0x7f090038;
        public static final int iv_chongzhi_two=0x7f090036;
        public static final int iv_chongzhi_zdy=0x7f09003c;
        public static final int iv_one=0x7f09019c;
        public static final int iv_send_orders_search=0x7f090135;
        public static final int iv_two=0x7f09019d;
        public static final int iv_worker_search=0x7f090121;
        public static final int lLayout_bg=0x7f090138;
        public static final int launch_product_query=0x7f090008;
        public static final int line_four=0x7f0900a9;
        public static final int line_one=0x7f090024;
        public static final int line_three=0x7f0900a8;
        public static final int line_two=0x7f090028;
        public static final int list_view=0x7f09004c;
        public static final int ll_back=0x7f090192;
        public static final int ll_center=0x7f0900ff;
        public static final int ll_chongzhi_four=0x7f090039;
        public static final int ll_chongzhi_one=0x7f090033;
        public static final int ll_chongzhi_th=0x7f090037;
        public static final int ll_chongzhi_two=0x7f090035;
        public static final int ll_chongzhi_zdy=0x7f09003b;
        public static final int ll_cz1=0x7f09002e;
        public static final int ll_cz2=0x7f090031;
        public static final int ll_cz3=0x7f090040;
        public static final int ll_first=0x7f090021;
        public static final int ll_fwqy=0x7f0900d0;
        public static final int ll_fwxm=0x7f0900d2;
        public static final int ll_go_time=0x7f0900ee;
        public static final int ll_hyfw=0x7f0900b2;
        public static final int ll_include_order_info=0x7f090050;
        public static final int ll_item=0x7f090159;
        public static final int ll_jiedan_time=0x7f0900ed;
        public static final int ll_js=0x7f0900b4;
        public static final int ll_manager_clckj=0x7f09007f;
        public static final int ll_manager_grlb=0x7f09007e;
        public static final int ll_manager_xwxd=0x7f09007c;
        public static final int ll_manager_ypwxd=0x7f09007d;
        public static final int ll_nl=0x7f0900c8;
        public static final int ll_onekey_phone=0x7f090119;
        public static final int ll_order_send_reson=0x7f0900e8;
        public static final int ll_pay_entry_chongzhi=0x7f0900c1;
        public static final int ll_pay_entry_returnhome=0x7f0900c2;
        public static final int ll_price=0x7f0900f0;
        public static final int ll_qtfw=0x7f0900b3;
        public static final int ll_qxly=0x7f0900f4;
        public static final int ll_register_city=0x7f0900de;
        public static final int ll_rgbh=0x7f0900c4;
        public static final int ll_search=0x7f0900aa;
        public static final int ll_second=0x7f090025;
        public static final int ll_send_order_pl=0x7f0900f1;
        public static final int ll_sfzh=0x7f0900cc;
        public static final int ll_sjh=0x7f0900ce;
        public static final int ll_task_reson=0x7f09008f;
        public static final int ll_third=0x7f090029;
        public static final int ll_view_actionsheet=0x7f090195;
        public static final int ll_wc_time=0x7f0900ef;
        public static final int ll_worker_clckj=0x7f09012b;
        public static final int ll_worker_grxx=0x7f09012c;
        public static final int ll_worker_wdqb=0x7f09012a;
        public static final int ll_worker_wdwxd=0x7f090129;
        public static final int ll_worker_znx=0x7f09012d;
        public static final int ll_xb=0x7f0900ca;
        public static final int ll_xm=0x7f0900c6;
        public static final int locate=0x7f090189;
        public static final int locateHint=0x7f09018a;
        public static final int lv_baidu_map=0x7f09001f;
        public static final int lv_view_actionsheet=0x7f090197;
        public static final int manualOnly=0x7f090015;
        public static final int map=0x7f09001e;
        public static final int min=0x7f090146;
        public static final int month=0x7f090143;
        public static final int name=0x7f09014b;
        public static final int nlv_send_orderlist=0x7f090152;
        public static final int nlv_worders_list=0x7f090136;
        public static final int nsgv_comment_tag=0x7f0900f2;
        public static final int nsgv_comment_tag_complete=0x7f09005e;
        public static final int nslv_manager_sendorder_workers=0x7f090098;
        public static final int nslv_order_send_reson=0x7f0900ea;
        public static final int nslv_task_reson=0x7f090091;
        public static final int progressbar=0x7f09014d;
        public static final int tv_progress=0x7f09014c;
        public static final int ptrlv_clckj_list=0x7f09009b;
        public static final int ptrlv_message=0x7f0900b1;
        public static final int ptrlv_new_order_list=0x7f0900b6;
        public static final int ptrlv_notices=0x7f0900ba;
        public static final int ptrlv_send_orders=0x7f09014e;
        public static final int ptrlv_service_order=0x7f090103;
        public static final int ptrlv_worker_list=0x7f09012f;
        public static final int pullDownFromTop=0x7f090016;
        public static final int pullFromEnd=0x7f090017;
        public static final int pullFromStart=0x7f090018;
        public static final int pullUpFromBottom=0x7f090019;
        public static final int pull_to_refresh_image=0x7f09018c;
        public static final int pull_to_refresh_progress=0x7f09018d;
        public static final int pull_to_refresh_sub_text=0x7f09018f;
        public static final int pull_to_refresh_text=0x7f09018e;
        public static final int quit=0x7f090009;
        public static final int rb_manyidu=0x7f09005d;
        public static final int rb_register_nan=0x7f0900d8;
        public static final int rb_register_nv=0x7f0900d9;
        public static final int restart_preview=0x7f09000a;
        public static final int return_scan_result=0x7f09000b;
        public static final int rl_beizhu=0x7f090052;
        public static final int rl_chongzhi_alipay=0x7f090043;
        public static final int rl_chongzhi_wx=0x7f090041;
        public static final int rl_dcf=0x7f0900f6;
        public static final int rl_dpj=0x7f0900fc;
        public static final int rl_manager_home=0x7f090080;
        public static final int rl_manager_senorder_project=0x7f090096;
        public static final int rl_message=0x7f090169;
        public static final int rl_service_num=0x7f0900ad;
        public static final int rl_worder_home=0x7f09012e;
        public static final int rl_worker_list_select=0x7f090131;
        public static final int rl_ywc=0x7f090100;
        public static final int rl_zzfw=0x7f0900f9;
        public static final int rotate=0x7f09001b;
        public static final int scrollview=0x7f09000c;
        public static final int search_book_contents_failed=0x7f09000d;
        public static final int search_book_contents_succeeded=0x7f09000e;
        public static final int search_result=0x7f09004d;
        public static final int sec=0x7f090147;
        public static final int service_order_btn=0x7f090104;
        public static final int sh=0x7f09004b;
        public static final int split=0x7f09000f;
        public static final int time=0x7f090145;
        public static final int tips_loading_msg=0x7f09019b;
        public static final int title=0x7f090020;
        public static final int tv_apply_tixian=0x7f09002c;
        public static final int tv_cancel_reson=0x7f09010c;
        public static final int tv_charge_deposit=0x7f09019a;
        public static final int tv_charge_refesh=0x7f090199;
        public static final int tv_chongzhi_money=0x7f09002f;
        public static final int tv_chufa_address=0x7f090048;
        public static final int tv_chufa_beizhu=0x7f090049;
        public static final int tv_chufa_weixiu=0x7f090047;
        public static final int tv_clckj_detail_name=0x7f090156;
        public static final int tv_clckj_detail_price=0x7f090157;
        public static final int tv_clckj_name=0x7f090155;
        public static final int tv_clf=0x7f090164;
        public static final int tv_clfzj=0x7f0900a5;
        public static final int tv_client_address=0x7f09017f;
        public static final int tv_client_name=0x7f09017d;
        public static final int tv_client_order_address=0x7f09008e;
        public static final int tv_client_phone=0x7f09008d;
        public static final int tv_comment_other=0x7f09005f;
        public static final int tv_comment_tag=0x7f090158;
        public static final int tv_complete_time=0x7f090058;
        public static final int tv_complete_time_str=0x7f090057;
        public static final int tv_condition=0x7f09010d;
        public static final int tv_confir_bj=0x7f090105;
        public static final int tv_confir_comment=0x7f09004f;
        public static final int tv_confir_time=0x7f090060;
        public static final int tv_cz_one=0x7f090032;
        public static final int tv_danbigongzi=0x7f090167;
        public static final int tv_dbgz=0x7f090168;
        public static final int tv_dcf=0x7f0900f7;
        public static final int tv_delete_cancel=0x7f090191;
        public static final int tv_delete_ok=0x7f09013a;
        public static final int tv_detail_online_pay=0x7f090106;
        public static final int tv_dialog_nocall_phone=0x7f09013d;
        public static final int tv_dialog_nocall_title=0x7f09013b;
        public static final int tv_dialog_select_time_cance=0x7f090140;
        public static final int tv_dialog_select_time_ok=0x7f090141;
        public static final int tv_dialog_wap_content=0x7f09013c;
        public static final int tv_dialog_wap_title=0x7f090148;
        public static final int tv_dpj=0x7f0900fd;
        public static final int tv_dz=0x7f090160;
        public static final int tv_exit=0x7f0900c3;
        public static final int tv_five=0x7f0900a4;
        public static final int tv_four=0x7f0900a2;
        public static final int tv_fwqy=0x7f0900d1;
        public static final int tv_fwxm=0x7f0900d3;
        public static final int tv_fwzds=0x7f09009d;
        public static final int tv_gg_content=0x7f090085;
        public static final int tv_gg_detail=0x7f090087;
        public static final int tv_gg_time=0x7f090086;
        public static final int tv_gg_title=0x7f090084;
        public static final int tv_ggl_str=0x7f090081;
        public static final int tv_gscc=0x7f090166;
        public static final int tv_gscczj=0x7f09009f;
        public static final int tv_gsdsje=0x7f090027;
        public static final int tv_hyfwgz=0x7f090023;
        public static final int tv_hyfwgzzj=0x7f0900a3;
        public static final int tv_item_baidumap_step=0x7f090153;
        public static final int tv_item_master_code=0x7f09015d;
        public static final int tv_item_master_name=0x7f09015c;
        public static final int tv_item_master_num=0x7f09015f;
        public static final int tv_item_master_statu=0x7f09015e;
        public static final int tv_item_notices_content=0x7f090179;
        public static final int tv_item_notices_detail=0x7f09017b;
        public static final int tv_item_notices_time=0x7f09017a;
        public static final int tv_item_notices_title=0x7f090178;
        public static final int tv_item_project_name=0x7f09017c;
        public static final int tv_item_thrid_price=0x7f090184;
        public static final int tv_item_workers_code=0x7f090187;
        public static final int tv_item_workers_detail=0x7f090188;
        public static final int tv_item_workers_name=0x7f090185;
        public static final int tv_item_workers_phone=0x7f090186;
        public static final int tv_jiedan_address=0x7f09006f;
        public static final int tv_jiedan_beizhu=0x7f090070;
        public static final int tv_jiedan_weixiu=0x7f09006e;
        public static final int tv_khmz=0x7f090161;
        public static final int tv_ktxje=0x7f09002b;
        public static final int tv_login_manager=0x7f090078;
        public static final int tv_lsytxje=0x7f09002a;
        public static final int tv_manager_sendorder=0x7f090090;
        public static final int tv_manager_sendorder_area=0x7f090095;
        public static final int tv_manager_sendorder_city=0x7f090094;
        public static final int tv_manager_sendorder_project=0x7f090097;
        public static final int tv_manager_sendorder_province=0x7f090093;
        public static final int tv_manyi_str=0x7f09005c;
        public static final int tv_menmber_service=0x7f0900ab;
        public static final int tv_message_content=0x7f09016e;
        public static final int tv_message_time=0x7f09016b;
        public static final int tv_message_type=0x7f09016a;
        public static final int tv_more_str=0x7f090082;
        public static final int tv_new_order_address=0x7f090176;
        public static final int tv_new_order_name=0x7f090171;
        public static final int tv_new_order_phone=0x7f090174;
        public static final int tv_new_order_statu=0x7f090172;
        public static final int tv_new_order_task=0x7f090177;
        public static final int tv_nl=0x7f0900c9;
        public static final int tv_notice_content=0x7f0900b9;
        public static final int tv_notice_time=0x7f0900b8;
        public static final int tv_notice_title=0x7f0900b7;
        public static final int tv_one=0x7f09009c;
        public static final int tv_onekey_phone=0x7f09011a;
        public static final int tv_order_beizhu=0x7f090108;
        public static final int tv_order_beizhu_str=0x7f090107;
        public static final int tv_order_cancel_reson=0x7f09006a;
        public static final int tv_order_client_name=0x7f09008b;
        public static final int tv_order_condition=0x7f09006c;
        public static final int tv_order_info_beizhu=0x7f090092;
        public static final int tv_order_other_condition=0x7f09010e;
        public static final int tv_order_send_address=0x7f0900e7;
        public static final int tv_order_send_name=0x7f0900e4;
        public static final int tv_order_send_namephone=0x7f0900eb;
        public static final int tv_order_send_phone=0x7f0900e6;
        public static final int tv_order_send_pinglun=0x7f0900f3;
        public static final int tv_order_send_type=0x7f0900e5;
        public static final int tv_order_send_weizhi=0x7f0900ec;
        public static final int tv_order_statu=0x7f09017e;
        public static final int tv_order_type=0x7f09008c;
        public static final int tv_paidan_address=0x7f0900bc;
        public static final int tv_paidan_beizhu=0x7f0900bd;
        public static final int tv_paidan_weixiu=0x7f0900bb;
        public static final int tv_pay_entry_statu=0x7f0900bf;
        public static final int tv_pay_entry_tixian=0x7f0900c0;
        public static final int tv_protocol_agree=0x7f0900d5;
        public static final int tv_protocol_content=0x7f0900d4;
        public static final int tv_qtfwgz=0x7f090026;
        public static final int tv_recharge=0x7f0900b5;
        public static final int tv_recieve_time=0x7f090182;
        public static final int tv_recivie_order_time=0x7f090062;
        public static final int tv_recivie_order_time_str=0x7f090061;
        public static final int tv_recivie_time=0x7f090054;
        public static final int tv_recivie_time_str=0x7f090053;
        public static final int tv_register_city=0x7f0900df;
        public static final int tv_register_protocol=0x7f0900e2;
        public static final int tv_rgbh=0x7f0900c5;
        public static final int tv_rgf=0x7f090163;
        public static final int tv_rgfzj=0x7f0900a1;
        public static final int tv_right=0x7f090194;
        public static final int tv_search_time=0x7f0900ac;
        public static final int tv_send_order_detail_weixiu=0x7f0900e9;
        public static final int tv_send_order_endtime=0x7f090150;
        public static final int tv_send_order_starttime=0x7f09014f;
        public static final int tv_service_price=0x7f09005a;
        public static final int tv_service_price_str=0x7f090059;
        public static final int tv_service_qxly=0x7f0900f5;
        public static final int tv_sfzh=0x7f0900cd;
        public static final int tv_six=0x7f0900a6;
        public static final int tv_sjh=0x7f0900cf;
        public static final int tv_start_order_time=0x7f090066;
        public static final int tv_start_order_time_str=0x7f090065;
        public static final int tv_start_time=0x7f090056;
        public static final int tv_start_time_str=0x7f090055;
        public static final int tv_task_reson_item=0x7f090183;
        public static final int tv_test_call=0x7f09001d;
        public static final int tv_three=0x7f0900a0;
        public static final int tv_title=0x7f090193;
        public static final int tv_title_warming=0x7f090139;
        public static final int tv_tixian_money=0x7f09010f;
        public static final int tv_two=0x7f09009e;
        public static final int tv_vip_order_statu=0x7f09008a;
        public static final int tv_vip_order_str=0x7f090089;
        public static final int tv_wcsj=0x7f090162;
        public static final int tv_worder_age=0x7f090124;
        public static final int tv_worder_arie=0x7f090127;
        public static final int tv_worder_name=0x7f090123;
        public static final int tv_worder_number=0x7f090122;
        public static final int tv_worder_phone=0x7f090126;
        public static final int tv_worder_projects=0x7f090128;
        public static final int tv_worder_sex=0x7f090125;
        public static final int tv_worders_list_project=0x7f090133;
        public static final int tv_worders_one=0x7f090132;
        public static final int tv_work_mastername=0x7f090181;
        public static final int tv_work_task=0x7f090180;
        public static final int tv_worker_list_num=0x7f090130;
        public static final int tv_worker_totalnum=0x7f09011f;
        public static final int tv_xb=0x7f0900cb;
        public static final int tv_xm=0x7f0900c7;
        public static final int tv_yck=0x7f090022;
        public static final int tv_yjhx=0x7f090165;
        public static final int tv_yjhxzj=0x7f0900a7;
        public static final int tv_ywc=0x7f090101;
        public static final int tv_zzfw=0x7f0900fa;
        public static final int txt_cancel=0x7f090198;
        public static final int txt_title=0x7f090196;
        public static final int vertical=0x7f090012;
        public static final int view1=0x7f090030;
        public static final int view2=0x7f09003e;
        public static final int view3=0x7f09003f;
        public static final int view4=0x7f090045;
        public static final int view5=0x7f090111;
        public static final int view6=0x7f090113;
        public static final int view7=0x7f090114;
        public static final int view_bottom_line=0x7f090170;
        public static final int view_bottom_line_four=0x7f090102;
        public static final int view_bottom_line_one=0x7f0900f8;
        public static final int view_bottom_line_three=0x7f0900fe;
        public static final int view_bottom_line_two=0x7f0900fb;
        public static final int view_diliver_line_bottom=0x7f09016f;
        public static final int view_diliver_line_eight=0x7f09006b;
        public static final int view_diliver_line_five=0x7f090067;
        public static final int view_diliver_line_four=0x7f090064;
        public static final int view_diliver_line_nine=0x7f09006d;
        public static final int view_diliver_line_one=0x7f090051;
        public static final int view_diliver_line_seven=0x7f090069;
        public static final int view_diliver_line_six=0x7f090068;
        public static final int view_diliver_line_three=0x7f090063;
        public static final int view_diliver_line_two=0x7f09005b;
        public static final int view_line=0x7f090083;
        public static final int viewpager=0x7f0900b0;
        public static final int vp_welcome=0x7f09011e;
        public static final int webview=0x7f090010;
        public static final int wv_web_activity=0x7f09011c;
        public static final int year=0x7f090142;
    }
    public static final class layout {
        public static final int activity_atest=0x7f030000;
        public static final int activity_baidu_map=0x7f030001;
        public static final int activity_baiduaddress=0x7f030002;
        public static final int activity_billing=0x7f030003;
        public static final int activity_chongzhi=0x7f030004;
        public static final int activity_chufa=0x7f030005;
        public static final int activity_city=0x7f030006;
        public static final int activity_complete_order_detail=0x7f030007;
        public static final int activity_dcf_order_detail=0x7f030008;
        public static final int activity_jiedan=0x7f030009;
        public static final int activity_login=0x7f03000a;
        public static final int activity_login_manager=0x7f03000b;
        public static final int activity_manager_home=0x7f03000c;
        public static final int activity_manager_sendorder=0x7f03000d;
        public static final int activity_material_reference=0x7f03000e;
        public static final int activity_material_reference_detail=0x7f03000f;
        public static final int activity_menmber_service=0x7f030010;
        public static final int activity_message_list=0x7f030011;
        public static final int activity_my_purse=0x7f030012;
        public static final int activity_new_orderlist=0x7f030013;
        public static final int activity_notice_detail=0x7f030014;
        public static final int activity_notices=0x7f030015;
        public static final int activity_paidan=0x7f030016;
        public static final int activity_pay_entry=0x7f030017;
        public static final int activity_person_info=0x7f030018;
        public static final int activity_protocol=0x7f030019;
        public static final int activity_register=0x7f03001a;
        public static final int activity_send_order_detail=0x7f03001b;
        public static final int activity_send_orderlist=0x7f03001c;
        public static final int activity_service_order=0x7f03001d;
        public static final int activity_serviceing_order_detail=0x7f03001e;
        public static final int activity_splash=0x7f03001f;
        public static final int activity_tixian=0x7f030020;
        public static final int activity_waiting_comment_order_detail=0x7f030021;
        public static final int activity_web=0x7f030022;
        public static final int activity_welcome=0x7f030023;
        public static final int activity_worker=0x7f030024;
        public static final int activity_worker_home=0x7f030025;
        public static final int activity_worker_list=0x7f030026;
        public static final int back_alertdialog=0x7f030027;
        public static final int dialog_not_call=0x7f030028;
        public static final int dialog_select_time=0x7f030029;
        public static final int dialog_wap=0x7f03002a;
        public static final int download_notification_layout=0x7f03002b;
        public static final int fragment_send_orderlist=0x7f03002c;
        public static final int include_line_main_one=0x7f03002d;
        public static final int include_line_one=0x7f03002e;
        public static final int include_order_info=0x7f03002f;
        public static final int include_verticle_line=0x7f030030;
        public static final int item_baidumap_step=0x7f030031;
        public static final int item_clckj=0x7f030032;
        public static final int item_clckj_detail=0x7f030033;
        public static final int item_comment_tag=0x7f030034;
        public static final int item_list=0x7f030035;
        public static final int item_master=0x7f030036;
        public static final int item_menmber_page=0x7f030037;
        public static final int item_message=0x7f030038;
        public static final int item_new_order_list=0x7f030039;
        public static final int item_notices=0x7f03003a;
        public static final int item_project=0x7f03003b;
        public static final int item_send_orders=0x7f03003c;
        public static final int item_service_order=0x7f03003d;
        public static final int item_task_reson=0x7f03003e;
        public static final int item_thrid_price=0x7f03003f;
        public static final int item_workers=0x7f030040;
        public static final int itme_total=0x7f030041;
        public static final int pull_to_refresh_header_horizontal=0x7f030042;
        public static final int pull_to_refresh_header_vertical=0x7f030043;
        public static final int time_dialog=0x7f030044;
        public static final int titlebar_public=0x7f030045;
        public static final int view_actionsheet=0x7f030046;
        public static final int view_alertdialog=0x7f030047;
        public static final int view_alertdialog_warming=0x7f030048;
        public static final int view_tips_loading=0x7f030049;
        public static final int welcome_one=0x7f03004a;
        public static final int welcome_the=0x7f03004b;
        public static final int welcome_two=0x7f03004c;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class raw {
        public static final int grsf=0x7f050000;
        public static final int grsf_two=0x7f050001;
        public static final int qyjl=0x7f050002;
        public static final int sfdstx=0x7f050003;
    }
    public static final class string {
        public static final int Recharge=0x7f0a0000;
        public static final int action_settings=0x7f0a0001;
        public static final int app_name=0x7f0a0002;
        public static final int hello_world=0x7f0a0003;
        public static final int loading=0x7f0a0004;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f0a0005;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f0a0006;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f0a0007;
        public static final int pull_to_refresh_pull_label=0x7f0a0008;
        public static final int pull_to_refresh_refreshing_label=0x7f0a0009;
        public static final int pull_to_refresh_release_label=0x7f0a000a;
        public static final int str_clckj=0x7f0a000b;
        public static final int str_dcf=0x7f0a000c;
        public static final int str_detail=0x7f0a000d;
        public static final int str_dpj=0x7f0a000e;
        public static final int str_fwqy=0x7f0a000f;
        public static final int str_fwxm=0x7f0a0010;
        public static final int str_ggl=0x7f0a0011;
        public static final int str_grlb=0x7f0a0012;
        public static final int str_grxx=0x7f0a0013;
        public static final int str_home=0x7f0a0014;
        public static final int str_hyfw=0x7f0a0015;
        public static final int str_hywx=0x7f0a0016;
        public static final int str_js=0x7f0a0017;
        public static final int str_more=0x7f0a0018;
        public static final int str_my_order=0x7f0a0019;
        public static final int str_nl=0x7f0a001a;
        public static final int str_old_to_new=0x7f0a001b;
        public static final int str_qtfw=0x7f0a001c;
        public static final int str_rgbh=0x7f0a001d;
        public static final int str_service_center=0x7f0a001e;
        public static final int str_sfzh=0x7f0a001f;
        public static final int str_sjh=0x7f0a0020;
        public static final int str_wdqb=0x7f0a0021;
        public static final int str_wdwxd=0x7f0a0022;
        public static final int str_wywx=0x7f0a0023;
        public static final int str_xb=0x7f0a0024;
        public static final int str_xm=0x7f0a0025;
        public static final int str_xwxd=0x7f0a0026;
        public static final int str_xxb=0x7f0a0027;
        public static final int str_ypwxd=0x7f0a0028;
        public static final int str_ywc=0x7f0a0029;
        public static final int str_znx=0x7f0a002a;
        public static final int str_zzfw=0x7f0a002b;
    }
    public static final class style {
        public static final int ActionSheetDialogAnimation=0x7f070001;
        public static final int ActionSheetDialogStyle=0x7f070002;
        public static final int AlertDialogStyle=0x7f070003;
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070004;
        public static final int CustomCheckboxTheme=0x7f070005;
        public static final int MyDialogStyle=0x7f070006;
        public static final int home_btn_style=0x7f070007;
        public static final int noBgDialog=0x7f070008;
    }
    public static final class styleable {
        public static final int[] CustomTheme = { 0x7f010000 };
        public static final int CustomTheme_gifViewStyle = 0;
        public static final int[] FlowLayout = { 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004 };
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#debugDraw}
         attribute's value can be found in the {@link #FlowLayout} array.
         */
        public static final int FlowLayout_debugDraw = 3;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#horizontalSpacing}
         attribute's value can be found in the {@link #FlowLayout} array.
         */
        public static final int FlowLayout_horizontalSpacing = 0;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#orientation}
         attribute's value can be found in the {@link #FlowLayout} array.
         */
        public static final int FlowLayout_orientation = 2;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#verticalSpacing}
         attribute's value can be found in the {@link #FlowLayout} array.
         */
        public static final int FlowLayout_verticalSpacing = 1;
        public static final int[] FlowLayout_LayoutParams = { 0x7f010005, 0x7f010006, 0x7f010007 };
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#layout_horizontalSpacing}
         attribute's value can be found in the {@link #FlowLayout_LayoutParams} array.
         */
        public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#layout_newLine}
         attribute's value can be found in the {@link #FlowLayout_LayoutParams} array.
         */
        public static final int FlowLayout_LayoutParams_layout_newLine = 0;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#layout_verticalSpacing}
         attribute's value can be found in the {@link #FlowLayout_LayoutParams} array.
         */
        public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;
        public static final int[] GifView = { 0x7f010008, 0x7f010009 };
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#gif}
         attribute's value can be found in the {@link #GifView} array.
         */
        public static final int GifView_gif = 0;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#paused}
         attribute's value can be found in the {@link #GifView} array.
         */
        public static final int GifView_paused = 1;
        public static final int[] PagerSlidingTabStrip = { 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014 };
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#pstsDividerColor}
         attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         */
        public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#pstsDividerPadding}
         attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         */
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#pstsIndicatorColor}
         attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         */
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#pstsIndicatorHeight}
         attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         */
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#pstsScrollOffset}
         attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         */
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#pstsShouldExpand}
         attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         */
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#pstsTabBackground}
         attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         */
        public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#pstsTabPaddingLeftRight}
         attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         */
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#pstsTextAllCaps}
         attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         */
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#pstsUnderlineColor}
         attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         */
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#pstsUnderlineHeight}
         attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         */
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
        public static final int[] ProgressWheel = { 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e };
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#matProg_barColor}
         attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_matProg_barColor = 1;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#matProg_barSpinCycleTime}
         attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#matProg_barWidth}
         attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_matProg_barWidth = 8;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#matProg_circleRadius}
         attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_matProg_circleRadius = 6;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#matProg_fillRadius}
         attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_matProg_fillRadius = 7;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#matProg_linearProgress}
         attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_matProg_linearProgress = 9;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#matProg_progressIndeterminate}
         attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_matProg_progressIndeterminate = 0;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#matProg_rimColor}
         attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_matProg_rimColor = 2;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#matProg_rimWidth}
         attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_matProg_rimWidth = 3;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#matProg_spinSpeed}
         attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_matProg_spinSpeed = 4;
        public static final int[] PullToRefresh = { 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031 };
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#ptrAdapterViewBackground}
         attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#ptrAnimationStyle}
         attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#ptrDrawable}
         attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrDrawable = 6;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#ptrDrawableBottom}
         attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#ptrDrawableEnd}
         attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#ptrDrawableStart}
         attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrDrawableStart = 7;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#ptrDrawableTop}
         attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrDrawableTop = 17;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#ptrHeaderBackground}
         attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#ptrHeaderSubTextColor}
         attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#ptrHeaderTextAppearance}
         attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#ptrHeaderTextColor}
         attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#ptrListViewExtrasEnabled}
         attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#ptrMode}
         attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrMode = 4;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#ptrOverScroll}
         attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrOverScroll = 9;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#ptrRefreshableViewBackground}
         attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#ptrRotateDrawableWhilePulling}
         attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#ptrScrollingWhileRefreshingEnabled}
         attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#ptrShowIndicator}
         attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrShowIndicator = 5;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#ptrSubHeaderTextAppearance}
         attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int[] roundedimageview = { 0x7f010032, 0x7f010033, 0x7f010034 };
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#border_inside_color}
         attribute's value can be found in the {@link #roundedimageview} array.
         */
        public static final int roundedimageview_border_inside_color = 1;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#border_outside_color}
         attribute's value can be found in the {@link #roundedimageview} array.
         */
        public static final int roundedimageview_border_outside_color = 2;
        /**
         * <p>This symbol is the offset where the {@link com.ixsario.amaster.R.attr#border_thickness}
         attribute's value can be found in the {@link #roundedimageview} array.
         */
        public static final int roundedimageview_border_thickness = 0;
    }
}
