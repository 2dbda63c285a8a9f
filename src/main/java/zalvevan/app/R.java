package zalvevan.app;

/* AUTO-GENERATED FILE.  DO NOT MODIFY.
 *
 * This class was automatically generated from the
 * resource data. It should not be modified by hand.
 */

public final class R {
    public static final class animator {
        public static final int anim_set=0x7f040000;
        public static final int dialog_enter_anim=0x7f040001;
        public static final int dialog_exit_anim=0x7f040002;
        public static final int slide_in_left=0x7f040003;
        public static final int slide_out_guide=0x7f040004;
        public static final int slide_out_left=0x7f040005;
    }
    public static final class attr {
        public static final int center_text=0x7f010001;
        public static final int left_src=0x7f010000;
        public static final int right_text=0x7f010002;
    }
    public static final class color {
        public static final int mian_tabs_rb_color=0x7f080000;
        public static final int service_gv_rb_color=0x7f080001;
        public static final int servicetime_cancel_bt_color=0x7f080002;
        public static final int servicetime_confirm_bt_color=0x7f080003;
        public static final int time_background_color=0x7f080004;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int Black=0x7f020039;
        public static final int D0D0D0=0x7f02003a;
        public static final int Green=0x7f020037;
        public static final int add_remark=0x7f020000;
        public static final int address_remove_bt_background=0x7f020001;
        public static final int aiyiphoto=0x7f020002;
        public static final int back_normal=0x7f020003;
        public static final int back_pressed=0x7f020004;
        public static final int balance=0x7f020005;
        public static final int changjianwenti=0x7f020006;
        public static final int default_round_head=0x7f020007;
        public static final int fenxiang=0x7f020008;
        public static final int findaddress=0x7f020009;
        public static final int gray1=0x7f020038;
        public static final int guid1=0x7f02000a;
        public static final int guid2=0x7f02000b;
        public static final int guid3=0x7f02000c;
        public static final int guid4=0x7f02000d;
        public static final int ic_delete=0x7f02000e;
        public static final int ic_launcher=0x7f02000f;
        public static final int icon_home=0x7f020010;
        public static final int icon_location=0x7f020011;
        public static final int icon_phone=0x7f020012;
        public static final int zalvevan_log=0x7f020013;
        public static final int left_menu=0x7f020014;
        public static final int main_bt_backgroud=0x7f020015;
        public static final int main_bt_model2_background=0x7f020016;
        public static final int main_bt_model_background=0x7f020017;
        public static final int maker1=0x7f020018;
        public static final int maker2=0x7f020019;
        public static final int mian_tabs_rb_background=0x7f02001a;
        public static final int model=0x7f02001b;
        public static final int model2=0x7f02001c;
        public static final int model2presse=0x7f02001d;
        public static final int modelpresee=0x7f02001e;
        public static final int no_wifi=0x7f02001f;
        public static final int normal_confirm_background=0x7f020020;
        public static final int red=0x7f02003b;
        public static final int remake_editext_background=0x7f020021;
        public static final int remark=0x7f020022;
        public static final int remove_pressed_false=0x7f020023;
        public static final int remove_pressed_true=0x7f020024;
        public static final int right_menu=0x7f020025;
        public static final int service_gv_item_background=0x7f020026;
        public static final int service_gv_item_background_gray=0x7f020027;
        public static final int service_gv_item_background_pink=0x7f020028;
        public static final int servicetime_confirm_bt_color=0x7f020029;
        public static final int servicetime_time_bt_backround=0x7f02002a;
        public static final int shape_find_top_background=0x7f02002b;
        public static final int shape_login_edtext_background=0x7f02002c;
        public static final int shezhi=0x7f02002d;
        public static final int splash=0x7f02002e;
        public static final int tishi_log=0x7f02002f;
        public static final int title_back_selector=0x7f020030;
        public static final int waiter_time=0x7f020031;
        public static final int waiter_time2=0x7f020032;
        public static final int xiangmu_tab=0x7f020033;
        public static final int yijianfankui=0x7f020034;
        public static final int youhuijuan=0x7f020035;
        public static final int youhuijuan2=0x7f020036;
    }
    public static final class id {
        public static final int OrderTime_rg_rb1=0x7f0a007c;
        public static final int OrderTime_rg_rb2=0x7f0a007d;
        public static final int OrderTime_rg_rb3=0x7f0a007e;
        public static final int OrderTime_rg_rb4=0x7f0a007f;
        public static final int OrderTime_rg_rb5=0x7f0a0080;
        public static final int action_settings=0x7f0a0090;
        public static final int addremark_item_img=0x7f0a0048;
        public static final int addremark_item_tv=0x7f0a0049;
        public static final int address_address_et=0x7f0a002c;
        public static final int address_menpainum=0x7f0a002d;
        public static final int address_phonemob=0x7f0a002e;
        public static final int bmapView=0x7f0a000b;
        public static final int bmapView2=0x7f0a0022;
        public static final int button2=0x7f0a0011;
        public static final int changjianwenti_title=0x7f0a0032;
        public static final int changjianwenti_webView=0x7f0a0033;
        public static final int description_beizhu_et=0x7f0a004c;
        public static final int description_confirm_bt=0x7f0a0053;
        public static final int description_title=0x7f0a004b;
        public static final int evaluat_bt=0x7f0a003b;
        public static final int evaluat_edittext=0x7f0a003a;
        public static final int evaluat_rating=0x7f0a0036;
        public static final int evaluat_rg=0x7f0a0037;
        public static final int evaluat_rg_rb1=0x7f0a0038;
        public static final int evaluat_rg_rb2=0x7f0a0039;
        public static final int evaluat_star=0x7f0a0035;
        public static final int evaluat_title=0x7f0a0034;
        public static final int feedback_title=0x7f0a003c;
        public static final int feedbak_edittext=0x7f0a003d;
        public static final int guanyuwomen_title=0x7f0a003e;
        public static final int guanyuwomen_webView=0x7f0a003f;
        public static final int guide_entry_bt=0x7f0a0041;
        public static final int guide_pager=0x7f0a0040;
        public static final int imageView1=0x7f0a005c;
        public static final int iv_icon=0x7f0a0030;
        public static final int left_menu_lv=0x7f0a0056;
        public static final int leftmenu_head_name=0x7f0a0055;
        public static final int leftmenu_head_photo=0x7f0a0054;
        public static final int listview_id=0x7f0a004a;
        public static final int login_agreement_txx=0x7f0a0009;
        public static final int login_code_et=0x7f0a0005;
        public static final int login_confirm_bt=0x7f0a0008;
        public static final int login_getCode_bt=0x7f0a0007;
        public static final int login_hint_tv=0x7f0a0001;
        public static final int login_linearlayout=0x7f0a0003;
        public static final int login_phone_mob_et=0x7f0a0004;
        public static final int login_progressBar=0x7f0a0006;
        public static final int login_title=0x7f0a0000;
        public static final int login_webView=0x7f0a0002;
        public static final int main_addressDetails_et=0x7f0a0016;
        public static final int main_bottom1_visibility=0x7f0a0013;
        public static final int main_bottom2_visibility=0x7f0a0027;
        public static final int main_confirm_bt=0x7f0a0020;
        public static final int main_find_top_edit=0x7f0a0025;
        public static final int main_find_top_img=0x7f0a0024;
        public static final int main_mAddress_Button=0x7f0a0015;
        public static final int main_mAddress_chooce_img=0x7f0a0014;
        public static final int main_nearby_address_lv=0x7f0a0028;
        public static final int main_order_balance_bt=0x7f0a001b;
        public static final int main_order_balance_tv=0x7f0a001c;
        public static final int main_order_remark_bt=0x7f0a001a;
        public static final int main_order_remark_tv=0x7f0a001e;
        public static final int main_order_youhuijuan_bt=0x7f0a001f;
        public static final int main_order_youhuijuan_tv=0x7f0a001d;
        public static final int main_servicetime_chooce_bt=0x7f0a0018;
        public static final int main_servicetime_chooce_img=0x7f0a0017;
        public static final int main_title=0x7f0a000a;
        public static final int main_top2_visibility=0x7f0a0023;
        public static final int menu_item_img=0x7f0a0046;
        public static final int menu_item_tv=0x7f0a0047;
        public static final int menu_oder_addtime=0x7f0a0072;
        public static final int menu_oder_cate=0x7f0a0070;
        public static final int menu_oder_price=0x7f0a0077;
        public static final int menu_oder_state=0x7f0a0071;
        public static final int menu_order_address=0x7f0a0074;
        public static final int menu_order_cancel_bt=0x7f0a0079;
        public static final int menu_order_datatime=0x7f0a0075;
        public static final int menu_order_open_bt=0x7f0a0078;
        public static final int menu_order_rg_tabs=0x7f0a0058;
        public static final int menu_order_title=0x7f0a0057;
        public static final int menu_order_viewpager=0x7f0a005b;
        public static final int mian_order_bt_rl=0x7f0a0019;
        public static final int mian_xiangmu_tv=0x7f0a0012;
        public static final int minute_pv=0x7f0a008a;
        public static final int model_bt=0x7f0a0010;
        public static final int myaddress_title=0x7f0a002a;
        public static final int mydress_list=0x7f0a002f;
        public static final int no_wifi_bt=0x7f0a005e;
        public static final int order_address=0x7f0a0066;
        public static final int order_addtime=0x7f0a0064;
        public static final int order_cancel_bt=0x7f0a006f;
        public static final int order_cate_cate_name=0x7f0a0069;
        public static final int order_cate_id=0x7f0a0062;
        public static final int order_cate_name=0x7f0a0060;
        public static final int order_cate_num=0x7f0a006b;
        public static final int order_cate_price=0x7f0a006a;
        public static final int order_cate_state=0x7f0a0061;
        public static final int order_date_time=0x7f0a0068;
        public static final int order_oneceorder=0x7f0a006c;
        public static final int order_oneceorder_drop_price=0x7f0a006d;
        public static final int order_price=0x7f0a006e;
        public static final int order_rb_tab1=0x7f0a0059;
        public static final int order_rb_tab2=0x7f0a005a;
        public static final int order_title=0x7f0a005f;
        public static final int rb_tab1=0x7f0a000d;
        public static final int rb_tab2=0x7f0a000e;
        public static final int rb_tab3=0x7f0a000f;
        public static final int remake_checkbox1=0x7f0a004d;
        public static final int remake_checkbox2=0x7f0a004e;
        public static final int remake_checkbox3=0x7f0a004f;
        public static final int remake_checkbox4=0x7f0a0050;
        public static final int remake_checkbox5=0x7f0a0051;
        public static final int remake_checkbox6=0x7f0a0052;
        public static final int rg_xiangmu=0x7f0a000c;
        public static final int rl_splash_bg=0x7f0a0029;
        public static final int service_title=0x7f0a0083;
        public static final int serviceaddress_remove_bt=0x7f0a0026;
        public static final int servicetime_OrderTime_gv=0x7f0a0081;
        public static final int servicetime_OrderTime_rg=0x7f0a007b;
        public static final int servicetime_addtime_bt=0x7f0a0087;
        public static final int servicetime_cancel_bt=0x7f0a0088;
        public static final int servicetime_confirm_bt=0x7f0a0089;
        public static final int servicetime_confirm_bt2=0x7f0a0082;
        public static final int servicetime_layout=0x7f0a007a;
        public static final int servicetime_reducetime_bt=0x7f0a0085;
        public static final int servicetime_time_rl=0x7f0a0084;
        public static final int servicetime_time_tv=0x7f0a0086;
        public static final int servoceaddress_title=0x7f0a0021;
        public static final int textView1=0x7f0a005d;
        public static final int textView2=0x7f0a0065;
        public static final int textView3=0x7f0a0067;
        public static final int textView4=0x7f0a0063;
        public static final int textView7=0x7f0a0076;
        public static final int text_id=0x7f0a002b;
        public static final int text_text2_1=0x7f0a008e;
        public static final int text_text2_2=0x7f0a008f;
        public static final int text_text_1=0x7f0a008c;
        public static final int text_text_2=0x7f0a008d;
        public static final int text_text_view=0x7f0a008b;
        public static final int title_center_text=0x7f0a0043;
        public static final int title_left_img=0x7f0a0042;
        public static final int title_right_img=0x7f0a0044;
        public static final int title_right_text=0x7f0a0045;
        public static final int tv_name=0x7f0a0031;
        public static final int viewpager_view_img1=0x7f0a0073;
    }
    public static final class layout {
        public static final int activity_login=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_serviceaddress=0x7f030002;
        public static final int activity_splash=0x7f030003;
        public static final int addaddress_layout=0x7f030004;
        public static final int address_list_item=0x7f030005;
        public static final int changjianwenti_webview=0x7f030006;
        public static final int evaluat_layout=0x7f030007;
        public static final int feedback_layout=0x7f030008;
        public static final int guanyuwomen_webview=0x7f030009;
        public static final int guide_layout=0x7f03000a;
        public static final int guide_pager_view=0x7f03000b;
        public static final int head_layout=0x7f03000c;
        public static final int img_text_view=0x7f03000d;
        public static final int img_text_view2=0x7f03000e;
        public static final int listview_orderpage=0x7f03000f;
        public static final int main_dialog_view=0x7f030010;
        public static final int menu_left_layout=0x7f030011;
        public static final int menu_order_layout=0x7f030012;
        public static final int netwrokchange_no_layout=0x7f030013;
        public static final int order_layout=0x7f030014;
        public static final int order_viewpager_view=0x7f030015;
        public static final int servicetime_fragment_layout=0x7f030016;
        public static final int servicetime_layout=0x7f030017;
        public static final int servicetime_view=0x7f030018;
        public static final int text_text_view=0x7f030019;
        public static final int text_text_view2=0x7f03001a;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int order_tab1=0x7f060002;
        public static final int order_tab2=0x7f060003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070001;
        public static final int AppTheme=0x7f070002;
        public static final int dialogWindowAnim=0x7f070000;
    }
    public static final class styleable {
        public static final int title_view_center_text=1;
        public static final int title_view_left_src=0;
        public static final int title_view_right_text=2;
        public static final int[] title_view = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
    }
}
