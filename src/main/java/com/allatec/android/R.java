package com.allatec.android;

public final class R {
    public static final class anim {
        public static final int left_in=0x7f040000;
        public static final int left_out=0x7f040001;
        public static final int right_in=0x7f040002;
        public static final int right_out=0x7f040003;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adUnitId=0x7f010001;
        public static final int mapType=0x7f010002;
        public static final int cameraBearing=0x7f010003;
        public static final int cameraTargetLat=0x7f010004;
        public static final int cameraTargetLng=0x7f010005;
        public static final int cameraTilt=0x7f010006;
        public static final int cameraZoom=0x7f010007;
        public static final int uiCompass=0x7f010008;
        public static final int uiRotateGestures=0x7f010009;
        public static final int uiScrollGestures=0x7f01000a;
        public static final int uiTiltGestures=0x7f01000b;
        public static final int uiZoomControls=0x7f01000c;
        public static final int uiZoomGestures=0x7f01000d;
        public static final int useViewLifecycle=0x7f01000e;
        public static final int zOrderOnTop=0x7f01000f;
    }
    public static final class color {
        public static final int AliceBlue=0x7f05004b;
        public static final int AntiqueWhite=0x7f050041;
        public static final int Aqua=0x7f05009b;
        public static final int Aquamarine=0x7f050080;
        public static final int Azure=0x7f050049;
        public static final int Beige=0x7f050046;
        public static final int Bisque=0x7f05002c;
        public static final int Black=0x7f0500aa;
        public static final int BlanchedAlmond=0x7f05002a;
        public static final int Blue=0x7f0500a6;
        public static final int BlueViolet=0x7f050079;
        public static final int Brown=0x7f05006d;
        public static final int BurlyWood=0x7f050053;
        public static final int CadetBlue=0x7f05008b;
        public static final int Chartreuse=0x7f050081;
        public static final int Chocolate=0x7f05005d;
        public static final int Coral=0x7f050036;
        public static final int CornflowerBlue=0x7f05008a;
        public static final int Cornsilk=0x7f050026;
        public static final int Crimson=0x7f050056;
        public static final int Cyan=0x7f05009c;
        public static final int DarkBlue=0x7f0500a8;
        public static final int DarkCyan=0x7f0500a2;
        public static final int DarkGoldenrod=0x7f050065;
        public static final int DarkGray=0x7f05006c;
        public static final int DarkGreen=0x7f0500a5;
        public static final int DarkKhaki=0x7f050062;
        public static final int DarkMagenta=0x7f050077;
        public static final int DarkOliveGreen=0x7f05008c;
        public static final int DarkOrange=0x7f050035;
        public static final int DarkOrchid=0x7f050070;
        public static final int DarkRed=0x7f050078;
        public static final int DarkSalmon=0x7f050050;
        public static final int DarkSeaGreen=0x7f050075;
        public static final int DarkSlateBlue=0x7f05008f;
        public static final int DarkSlateGray=0x7f050095;
        public static final int DarkTurquoise=0x7f0500a0;
        public static final int DarkViolet=0x7f050072;
        public static final int DeepPink=0x7f05003a;
        public static final int DeepSkyBlue=0x7f0500a1;
        public static final int DimGray=0x7f050088;
        public static final int DodgerBlue=0x7f050099;
        public static final int FireBrick=0x7f050066;
        public static final int FloralWhite=0x7f050024;
        public static final int ForestGreen=0x7f050097;
        public static final int Fuchsia=0x7f05003b;
        public static final int Gainsboro=0x7f050055;
        public static final int GhostWhite=0x7f050043;
        public static final int Gold=0x7f050030;
        public static final int Goldenrod=0x7f050058;
        public static final int Gray=0x7f05007c;
        public static final int Green=0x7f0500a4;
        public static final int GreenYellow=0x7f05006a;
        public static final int Honeydew=0x7f05004a;
        public static final int HotPink=0x7f050037;
        public static final int IndianRed=0x7f05005f;
        public static final int Indigo=0x7f05008d;
        public static final int Ivory=0x7f050020;
        public static final int Khaki=0x7f05004c;
        public static final int Lavender=0x7f050051;
        public static final int LavenderBlush=0x7f050028;
        public static final int LawnGreen=0x7f050082;
        public static final int LemonChiffon=0x7f050025;
        public static final int LightBlue=0x7f05006b;
        public static final int LightCoral=0x7f05004d;
        public static final int LightCyan=0x7f050052;
        public static final int LightGoldenrodYellow=0x7f05003f;
        public static final int LightGreen=0x7f050074;
        public static final int LightGrey=0x7f05005b;
        public static final int LightPink=0x7f050032;
        public static final int LightSalmon=0x7f050034;
        public static final int LightSeaGreen=0x7f050098;
        public static final int LightSkyBlue=0x7f05007a;
        public static final int LightSlateGray=0x7f050084;
        public static final int LightSteelBlue=0x7f050068;
        public static final int LightYellow=0x7f050021;
        public static final int Lime=0x7f05009e;
        public static final int LimeGreen=0x7f050094;
        public static final int Linen=0x7f050040;
        public static final int ListTitleColor=0x7f0500ab;
        public static final int Magenta=0x7f05003c;
        public static final int Maroon=0x7f05007f;
        public static final int MediumAquamarine=0x7f050089;
        public static final int MediumBlue=0x7f0500a7;
        public static final int MediumOrchid=0x7f050064;
        public static final int MediumPurple=0x7f050073;
        public static final int MediumSeaGreen=0x7f050093;
        public static final int MediumSlateBlue=0x7f050083;
        public static final int MediumSpringGreen=0x7f05009f;
        public static final int MediumTurquoise=0x7f05008e;
        public static final int MediumVioletRed=0x7f050060;
        public static final int MidnightBlue=0x7f05009a;
        public static final int MintCream=0x7f050044;
        public static final int MistyRose=0x7f05002b;
        public static final int Moccasin=0x7f05002d;
        public static final int NavajoWhite=0x7f05002e;
        public static final int Navy=0x7f0500a9;
        public static final int OldLace=0x7f05003e;
        public static final int Olive=0x7f05007d;
        public static final int OliveDrab=0x7f050086;
        public static final int Orange=0x7f050033;
        public static final int OrangeRed=0x7f050039;
        public static final int Orchid=0x7f050059;
        public static final int PaleGoldenrod=0x7f05004e;
        public static final int PaleGreen=0x7f050071;
        public static final int PaleTurquoise=0x7f050069;
        public static final int PaleVioletRed=0x7f050057;
        public static final int PapayaWhip=0x7f050029;
        public static final int PeachPuff=0x7f05002f;
        public static final int Peru=0x7f05005e;
        public static final int Pink=0x7f050031;
        public static final int Plum=0x7f050054;
        public static final int PowderBlue=0x7f050067;
        public static final int Purple=0x7f05007e;
        public static final int Red=0x7f05003d;
        public static final int RosyBrown=0x7f050063;
        public static final int RoyalBlue=0x7f050091;
        public static final int SaddleBrown=0x7f050076;
        public static final int Salmon=0x7f050042;
        public static final int SandyBrown=0x7f050048;
        public static final int SeaGreen=0x7f050096;
        public static final int Seashell=0x7f050027;
        public static final int Sienna=0x7f05006e;
        public static final int Silver=0x7f050061;
        public static final int SkyBlue=0x7f05007b;
        public static final int SlateBlue=0x7f050087;
        public static final int SlateGray=0x7f050085;
        public static final int Snow=0x7f050023;
        public static final int SpringGreen=0x7f05009d;
        public static final int SteelBlue=0x7f050090;
        public static final int Tan=0x7f05005c;
        public static final int Teal=0x7f0500a3;
        public static final int Thistle=0x7f05005a;
        public static final int Tomato=0x7f050038;
        public static final int Turquoise=0x7f050092;
        public static final int Violet=0x7f05004f;
        public static final int Wheat=0x7f050047;
        public static final int White=0x7f05001f;
        public static final int WhiteSmoke=0x7f050045;
        public static final int Yellow=0x7f050022;
        public static final int YellowGreen=0x7f05006f;
        public static final int aqua=0x7f050013;
        public static final int barDarkColor=0x7f0500b1;
        public static final int barLightColor=0x7f0500b3;
        public static final int barMeduimColor=0x7f0500b2;
        public static final int black=0x7f050019;
        public static final int blue=0x7f050017;
        public static final int bluetextcolor=0x7f0500b6;
        public static final int cityselection=0x7f0500b7;
        public static final int common_action_bar_splitter=0x7f050009;
        public static final int common_signin_btn_dark_text_default=0x7f050000;
        public static final int common_signin_btn_dark_text_disabled=0x7f050002;
        public static final int common_signin_btn_dark_text_focused=0x7f050003;
        public static final int common_signin_btn_dark_text_pressed=0x7f050001;
        public static final int common_signin_btn_default_background=0x7f050008;
        public static final int common_signin_btn_light_text_default=0x7f050004;
        public static final int common_signin_btn_light_text_disabled=0x7f050006;
        public static final int common_signin_btn_light_text_focused=0x7f050007;
        public static final int common_signin_btn_light_text_pressed=0x7f050005;
        public static final int common_signin_btn_text_dark=0x7f0500b9;
        public static final int common_signin_btn_text_light=0x7f0500ba;
        public static final int fuchsia=0x7f05000c;
        public static final int gray=0x7f05000f;
        public static final int green=0x7f050016;
        public static final int groupbackgrouncolor=0x7f0500b5;
        public static final int lime=0x7f050014;
        public static final int maroon=0x7f050012;
        public static final int navy=0x7f050018;
        public static final int new_blue=0x7f05001e;
        public static final int olive=0x7f050010;
        public static final int purple=0x7f050011;
        public static final int red=0x7f05000d;
        public static final int selectedclr=0x7f0500b8;
        public static final int sendDarkColor=0x7f0500b0;
        public static final int sendLightColor=0x7f0500ae;
        public static final int sendMeduimColor=0x7f0500af;
        public static final int sharebackgrouncolor=0x7f0500b4;
        public static final int silver=0x7f05000e;
        public static final int tab_line=0x7f05001a;
        public static final int tab_transparent_dark=0x7f05001c;
        public static final int tab_transparent_highlight=0x7f05001b;
        public static final int tab_transparent_light=0x7f05001d;
        public static final int teal=0x7f050015;
        public static final int textFieldColor=0x7f0500ad;
        public static final int textShadow=0x7f0500ac;
        public static final int white=0x7f05000a;
        public static final int yellow=0x7f05000b;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
    }
    public static final class drawable {
        public static final int add_alert=0x7f020000;
        public static final int addalert=0x7f020001;
        public static final int agent=0x7f020002;
        public static final int agentcontainer_background=0x7f020003;
        public static final int arrow=0x7f020004;
        public static final int background_with_shadow=0x7f020005;
        public static final int bb=0x7f020006;
        public static final int bg=0x7f020007;
        public static final int black_background=0x7f020008;
        public static final int border=0x7f020009;
        public static final int box=0x7f02000a;
        public static final int btn_grediant=0x7f02000b;
        public static final int call_icon=0x7f02000c;
        public static final int camera=0x7f02000d;
        public static final int city=0x7f02000e;
        public static final int common_signin_btn_icon_dark=0x7f02000f;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020010;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020011;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020012;
        public static final int common_signin_btn_icon_disabled_light=0x7f020013;
        public static final int common_signin_btn_icon_focus_dark=0x7f020014;
        public static final int common_signin_btn_icon_focus_light=0x7f020015;
        public static final int common_signin_btn_icon_light=0x7f020016;
        public static final int common_signin_btn_icon_normal_dark=0x7f020017;
        public static final int common_signin_btn_icon_normal_light=0x7f020018;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020019;
        public static final int common_signin_btn_icon_pressed_light=0x7f02001a;
        public static final int common_signin_btn_text_dark=0x7f02001b;
        public static final int common_signin_btn_text_disabled_dark=0x7f02001c;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f02001d;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f02001e;
        public static final int common_signin_btn_text_disabled_light=0x7f02001f;
        public static final int common_signin_btn_text_focus_dark=0x7f020020;
        public static final int common_signin_btn_text_focus_light=0x7f020021;
        public static final int common_signin_btn_text_light=0x7f020022;
        public static final int common_signin_btn_text_normal_dark=0x7f020023;
        public static final int common_signin_btn_text_normal_light=0x7f020024;
        public static final int common_signin_btn_text_pressed_dark=0x7f020025;
        public static final int common_signin_btn_text_pressed_light=0x7f020026;
        public static final int cross=0x7f020027;
        public static final int custom_seek_bar=0x7f020028;
        public static final int d_grey_borders=0x7f020029;
        public static final int d_yellow_borders=0x7f02002a;
        public static final int delete_image=0x7f02002b;
        public static final int desc=0x7f02002c;
        public static final int distributer=0x7f02002d;
        public static final int down=0x7f02002e;
        public static final int drop_down=0x7f02002f;
        public static final int drop_down_arrow=0x7f020030;
        public static final int dropdown_arrow=0x7f020031;
        public static final int education=0x7f020032;
        public static final int eduttext_border=0x7f020033;
        public static final int eight=0x7f020034;
        public static final int eight_c=0x7f020035;
        public static final int eightyn_c=0x7f020036;
        public static final int eleven=0x7f020037;
        public static final int elven_c=0x7f020038;
        public static final int email=0x7f020039;
        public static final int events=0x7f02003a;
        public static final int fiftyn_c=0x7f02003b;
        public static final int five=0x7f02003c;
        public static final int five_c=0x7f02003d;
        public static final int fonocom_banner=0x7f02003e;
        public static final int fonocom_logo=0x7f02003f;
        public static final int found_add=0x7f020040;
        public static final int four=0x7f020041;
        public static final int four_c=0x7f020042;
        public static final int fourtyn_c=0x7f020043;
        public static final int fourtyn_c_old=0x7f020044;
        public static final int gray_border=0x7f020045;
        public static final int header=0x7f020046;
        public static final int health_club=0x7f020047;
        public static final int hire=0x7f020048;
        public static final int ic_action_call=0x7f020049;
        public static final int ic_action_email=0x7f02004a;
        public static final int ic_launcher=0x7f02004b;
        public static final int ic_plusone_medium_off_client=0x7f02004c;
        public static final int ic_plusone_small_off_client=0x7f02004d;
        public static final int ic_plusone_standard_off_client=0x7f02004e;
        public static final int ic_plusone_tall_off_client=0x7f02004f;
        public static final int inbox=0x7f020050;
        public static final int job=0x7f020051;
        public static final int joinus=0x7f020052;
        public static final int land_line=0x7f020053;
        public static final int list_background=0x7f020054;
        public static final int list_backgroundoffav=0x7f020055;
        public static final int list_normal_background=0x7f020056;
        public static final int list_selected_background=0x7f020057;
        public static final int loan=0x7f020058;
        public static final int location_trigger=0x7f020059;
        public static final int logo=0x7f02005a;
        public static final int m_buy=0x7f02005b;
        public static final int m_car=0x7f02005c;
        public static final int m_chie=0x7f02005d;
        public static final int m_consultant=0x7f02005e;
        public static final int m_cricket=0x7f02005f;
        public static final int m_dealers=0x7f020060;
        public static final int m_doctors=0x7f020061;
        public static final int m_education=0x7f020062;
        public static final int m_events=0x7f020063;
        public static final int m_hire=0x7f020064;
        public static final int m_home=0x7f020065;
        public static final int m_ice=0x7f020066;
        public static final int m_jobs=0x7f020067;
        public static final int m_loading=0x7f020068;
        public static final int m_loading_four_marker=0x7f020069;
        public static final int m_loading_three_marker=0x7f02006a;
        public static final int m_loan=0x7f02006b;
        public static final int m_manufaturer=0x7f02006c;
        public static final int m_n_veg=0x7f02006d;
        public static final int m_navigation=0x7f02006e;
        public static final int m_others=0x7f02006f;
        public static final int m_phone=0x7f020070;
        public static final int m_post_add=0x7f020071;
        public static final int m_property=0x7f020072;
        public static final int m_property_new=0x7f020073;
        public static final int m_property_rent=0x7f020074;
        public static final int m_pub=0x7f020075;
        public static final int m_repairing=0x7f020076;
        public static final int m_rest=0x7f020077;
        public static final int m_restaurant=0x7f020078;
        public static final int m_services=0x7f020079;
        public static final int m_taxi=0x7f02007a;
        public static final int m_taxi_marker=0x7f02007b;
        public static final int m_tifin=0x7f02007c;
        public static final int m_veg=0x7f02007d;
        public static final int m_website_icon=0x7f02007e;
        public static final int m_wedding=0x7f02007f;
        public static final int menu_icon=0x7f020080;
        public static final int menu_trigger=0x7f020081;
        public static final int myalert=0x7f020082;
        public static final int nine=0x7f020083;
        public static final int nine_c=0x7f020084;
        public static final int one=0x7f020085;
        public static final int person=0x7f020086;
        public static final int pioneer=0x7f020087;
        public static final int pioneer_banner=0x7f020088;
        public static final int plus=0x7f020089;
        public static final int poastaneed=0x7f02008a;
        public static final int post_resume=0x7f02008b;
        public static final int post_vacancies=0x7f02008c;
        public static final int rent=0x7f02008d;
        public static final int rep=0x7f02008e;
        public static final int request_info_normal=0x7f02008f;
        public static final int request_infos_selected=0x7f020090;
        public static final int requestinfobtn_background=0x7f020091;
        public static final int rest=0x7f020092;
        public static final int round_corner=0x7f020093;
        public static final int rupee=0x7f020094;
        public static final int save_selected=0x7f020095;
        public static final int savebtn_background=0x7f020096;
        public static final int savenormal=0x7f020097;
        public static final int search=0x7f020098;
        public static final int search_btn=0x7f020099;
        public static final int search_new=0x7f02009a;
        public static final int sel_action_call=0x7f02009b;
        public static final int sel_action_email=0x7f02009c;
        public static final int send_request=0x7f02009d;
        public static final int service_center=0x7f02009e;
        public static final int seven=0x7f02009f;
        public static final int seven_c=0x7f0200a0;
        public static final int seventyn_c=0x7f0200a1;
        public static final int shape_listview_corner=0x7f0200a2;
        public static final int shape_searchcontainer=0x7f0200a3;
        public static final int shape_tablelayout_corner_white=0x7f0200a4;
        public static final int share_selected=0x7f0200a5;
        public static final int sharebtn_background=0x7f0200a6;
        public static final int sharenormal=0x7f0200a7;
        public static final int shop_hire=0x7f0200a8;
        public static final int six=0x7f0200a9;
        public static final int six_c=0x7f0200aa;
        public static final int sixtyn_c=0x7f0200ab;
        public static final int sms_background=0x7f0200ac;
        public static final int splash_screen=0x7f0200ad;
        public static final int sport=0x7f0200ae;
        public static final int ten=0x7f0200af;
        public static final int ten_c=0x7f0200b0;
        public static final int text_area=0x7f0200b1;
        public static final int three=0x7f0200b2;
        public static final int three_c=0x7f0200b3;
        public static final int thriteen_c=0x7f0200b4;
        public static final int top_bar=0x7f0200b5;
        public static final int twel_c=0x7f0200b6;
        public static final int two=0x7f0200b7;
        public static final int two_c=0x7f0200b8;
        public static final int website_icon=0x7f0200b9;
        public static final int wedding=0x7f0200ba;
        public static final int white_border=0x7f0200bb;
        public static final int whitetransprint_bg=0x7f0200bc;
        public static final int yellow_border=0x7f0200bd;
        public static final int yellow_hover_border=0x7f0200be;
    }
    public static final class id {
        public static final int agent=0x7f09004b;
        public static final int backImageButton=0x7f09013e;
        public static final int btn_add_alert_create_alert=0x7f090010;
        public static final int btn_book_car_send=0x7f090017;
        public static final int btn_car_detail_send=0x7f09005c;
        public static final int btn_enquiry_send=0x7f090086;
        public static final int btn_forget_password_submit=0x7f090089;
        public static final int btn_install_done=0x7f090092;
        public static final int btn_login_login=0x7f0900a4;
        public static final int btn_login_sign_up=0x7f0900a6;
        public static final int btn_navigate=0x7f09003c;
        public static final int btn_pioneer_send=0x7f0900d2;
        public static final int btn_show_number_show_number=0x7f09011e;
        public static final int btn_sign_up_sign_up=0x7f090124;
        public static final int btn_taxi_send=0x7f09001d;
        public static final int btn_update_pwd_update=0x7f090127;
        public static final int buyItBtn=0x7f0900c8;
        public static final int editTextDes=0x7f09009d;
        public static final int editTextDescription=0x7f09011a;
        public static final int editTextEmail=0x7f090119;
        public static final int editTextEmailId=0x7f090110;
        public static final int editTextMessage=0x7f090111;
        public static final int editTextMobileNo=0x7f09010f;
        public static final int editTextName=0x7f090118;
        public static final int editTextPhone=0x7f090117;
        public static final int editTextYourName=0x7f09010e;
        public static final int editTextcity=0x7f09009c;
        public static final int editTextcompanyname=0x7f090095;
        public static final int editTextcontactperson=0x7f090096;
        public static final int editTextemail=0x7f09009a;
        public static final int editTextmobilenumber=0x7f090098;
        public static final int editTextphone=0x7f090099;
        public static final int editTextstate=0x7f09009b;
        public static final int et_book_car_drop_off=0x7f090016;
        public static final int et_book_car_email=0x7f090014;
        public static final int et_book_car_mobile_no=0x7f090013;
        public static final int et_book_car_name=0x7f090012;
        public static final int et_book_car_pick_up=0x7f090015;
        public static final int et_city_search=0x7f090128;
        public static final int et_enquiry_email=0x7f090084;
        public static final int et_enquiry_message=0x7f090085;
        public static final int et_enquiry_name=0x7f090082;
        public static final int et_enquriy_mobile_no=0x7f090083;
        public static final int et_forget_password_user_info=0x7f090088;
        public static final int et_install_mobile=0x7f090091;
        public static final int et_login_email=0x7f0900a2;
        public static final int et_login_password=0x7f0900a3;
        public static final int et_occupation=0x7f090087;
        public static final int et_pioneer_course=0x7f0900d0;
        public static final int et_pioneer_email=0x7f0900ce;
        public static final int et_pioneer_father_name=0x7f0900cb;
        public static final int et_pioneer_institute=0x7f0900cf;
        public static final int et_pioneer_mobile_no=0x7f0900cd;
        public static final int et_pioneer_name=0x7f0900ca;
        public static final int et_pioneer_semester=0x7f0900d1;
        public static final int et_post_new_ad_about=0x7f0900e2;
        public static final int et_post_new_ad_contact_person=0x7f0900dc;
        public static final int et_post_new_ad_email=0x7f0900e1;
        public static final int et_post_new_ad_location=0x7f0900db;
        public static final int et_post_new_ad_mobile=0x7f0900dd;
        public static final int et_post_new_ad_phone=0x7f0900e0;
        public static final int et_post_new_ad_phone_code=0x7f0900df;
        public static final int et_post_new_ad_price=0x7f0900de;
        public static final int et_post_new_ad_title=0x7f0900d3;
        public static final int et_show_number_email=0x7f09011c;
        public static final int et_show_number_name=0x7f09011b;
        public static final int et_show_number_phone_no=0x7f09011d;
        public static final int et_sign_up_confirm_password=0x7f090123;
        public static final int et_sign_up_email=0x7f090120;
        public static final int et_sign_up_name=0x7f09011f;
        public static final int et_sign_up_password=0x7f090122;
        public static final int et_sign_up_phone_no=0x7f090121;
        public static final int et_taxi_drop_off=0x7f09001c;
        public static final int et_taxi_email=0x7f09001a;
        public static final int et_taxi_mobile_no=0x7f090019;
        public static final int et_taxi_name=0x7f090018;
        public static final int et_taxi_pick_up=0x7f09001b;
        public static final int et_update_pwd_confirm_password=0x7f090126;
        public static final int et_update_pwd_password=0x7f090125;
        public static final int fr_banner=0x7f090029;
        public static final int header_top=0x7f090007;
        public static final int hybrid=0x7f090000;
        public static final int ibSearch=0x7f090109;
        public static final int ibSendRequest=0x7f090049;
        public static final int ibrequest=0x7f090080;
        public static final int ibsave=0x7f090079;
        public static final int ibshare=0x7f09007e;
        public static final int ibsms=0x7f09007c;
        public static final int included_header=0x7f090008;
        public static final int inputSearch=0x7f09005d;
        public static final int ivSearch=0x7f09008f;
        public static final int iv_arrowright=0x7f09003d;
        public static final int iv_install_logo=0x7f09016e;
        public static final int iv_logo=0x7f09004e;
        public static final int iv_menu=0x7f09012a;
        public static final int iv_post_new_ad_pic_five=0x7f0900e7;
        public static final int iv_post_new_ad_pic_four=0x7f0900e6;
        public static final int iv_post_new_ad_pic_one=0x7f0900e3;
        public static final int iv_post_new_ad_pic_remove=0x7f0900e8;
        public static final int iv_post_new_ad_pic_three=0x7f0900e5;
        public static final int iv_post_new_ad_pic_two=0x7f0900e4;
        public static final int iv_post_new_add_all_screen=0x7f09013c;
        public static final int iv_row_category_img_one=0x7f09015b;
        public static final int iv_row_category_img_three=0x7f090161;
        public static final int iv_row_category_img_two=0x7f09015e;
        public static final int iv_row_list_image=0x7f09014d;
        public static final int ivaddalert=0x7f0900ab;
        public static final int ivantiques=0x7f0900bc;
        public static final int ivbb=0x7f0900ba;
        public static final int ivdealerdistribuiter=0x7f0900b4;
        public static final int iveducation=0x7f0900b9;
        public static final int ivfirst=0x7f09012c;
        public static final int ivfive=0x7f090138;
        public static final int ivfoundadd=0x7f0900ac;
        public static final int ivfour=0x7f090135;
        public static final int ivfullImage=0x7f090064;
        public static final int ivhire=0x7f0900af;
        public static final int ivinbox=0x7f0900ad;
        public static final int ivjewller=0x7f0900b2;
        public static final int ivjoinus=0x7f0900ae;
        public static final int ivloan=0x7f0900b1;
        public static final int ivpostresume=0x7f0900b7;
        public static final int ivpostvancanices=0x7f0900b8;
        public static final int ivproperty=0x7f0900b0;
        public static final int ivrcenter=0x7f0900bd;
        public static final int ivreparingcenter=0x7f0900bb;
        public static final int ivrestorent=0x7f0900b3;
        public static final int ivsalesoffers=0x7f0900b5;
        public static final int ivsecond=0x7f09012f;
        public static final int ivservice_center=0x7f0900bf;
        public static final int ivserviceprovider=0x7f0900be;
        public static final int ivthird=0x7f090132;
        public static final int ivwedding=0x7f0900b6;
        public static final int listSearch=0x7f09010a;
        public static final int list_view=0x7f09005e;
        public static final int llMain=0x7f090090;
        public static final int llPhone=0x7f090047;
        public static final int llText=0x7f090106;
        public static final int llUploadImg=0x7f0900a1;
        public static final int llUploadImgSE=0x7f090112;
        public static final int llUploadImgSR=0x7f090113;
        public static final int ll_about_call_hire=0x7f09017a;
        public static final int ll_call_now=0x7f09017c;
        public static final int ll_call_rating=0x7f09017d;
        public static final int ll_car_type=0x7f09004c;
        public static final int ll_change_city=0x7f090173;
        public static final int ll_create_alert=0x7f090176;
        public static final int ll_found_add=0x7f090174;
        public static final int ll_hide=0x7f090011;
        public static final int ll_inbox=0x7f090170;
        public static final int ll_login=0x7f09016f;
        public static final int ll_logout=0x7f090179;
        public static final int ll_my_ad=0x7f090175;
        public static final int ll_my_alert=0x7f090177;
        public static final int ll_outbox=0x7f090171;
        public static final int ll_post_ad=0x7f090172;
        public static final int ll_post_new_ad_post=0x7f0900e9;
        public static final int ll_product_detail_call=0x7f0900ea;
        public static final int ll_product_detail_enquiry=0x7f0900ec;
        public static final int ll_product_detail_sms=0x7f0900eb;
        public static final int ll_restaurent_type=0x7f090026;
        public static final int ll_row_ad_area=0x7f090145;
        public static final int ll_row_ad_delete=0x7f09014c;
        public static final int ll_row_ad_status=0x7f09014a;
        public static final int ll_row_ad_type=0x7f090142;
        public static final int ll_row_alert_delete=0x7f090159;
        public static final int ll_row_category_one=0x7f09015a;
        public static final int ll_row_category_three=0x7f090160;
        public static final int ll_row_category_two=0x7f09015d;
        public static final int ll_update_password=0x7f090178;
        public static final int ll_visit_website=0x7f09017b;
        public static final int llbottomcontainer=0x7f090077;
        public static final int llcall=0x7f090045;
        public static final int llcallcontiner=0x7f090078;
        public static final int llcategory=0x7f090115;
        public static final int lldaddress=0x7f090072;
        public static final int lldcontact=0x7f090068;
        public static final int lldemail=0x7f090070;
        public static final int lldmobile=0x7f09006c;
        public static final int lldphone=0x7f09006a;
        public static final int lldwebsite=0x7f09006e;
        public static final int llfive=0x7f090137;
        public static final int llfour=0x7f090134;
        public static final int lllocation=0x7f090043;
        public static final int llone=0x7f09012b;
        public static final int llopenningyear=0x7f090075;
        public static final int llpayment=0x7f09009e;
        public static final int llpropertydetailcontaier=0x7f090067;
        public static final int llratecontaier=0x7f090041;
        public static final int llrequestinfocontainer=0x7f09007f;
        public static final int llsharecontiner=0x7f09007d;
        public static final int llsix=0x7f09013a;
        public static final int llsmscontiner=0x7f09007b;
        public static final int llthree=0x7f090131;
        public static final int lltwo=0x7f09012e;
        public static final int lst_city=0x7f090129;
        public static final int lst_home_items=0x7f09013b;
        public static final int lvSearch=0x7f090105;
        public static final int lv_found_ad_list=0x7f09008a;
        public static final int lv_my_ad_list=0x7f0900a7;
        public static final int lv_view_alerts_list=0x7f0900a8;
        public static final int map=0x7f090028;
        public static final int menuPanel=0x7f09016d;
        public static final int none=0x7f090001;
        public static final int normal=0x7f090002;
        public static final int pbHeaderProgress=0x7f090065;
        public static final int propertythum_imageview=0x7f09003f;
        public static final int rb_add_alert_offer=0x7f09000a;
        public static final int rb_add_alert_want=0x7f09000b;
        public static final int rb_five=0x7f090024;
        public static final int rb_four=0x7f090023;
        public static final int rb_one=0x7f09001f;
        public static final int rb_post_new_ad_offer=0x7f0900d5;
        public static final int rb_post_new_ad_want=0x7f0900d6;
        public static final int rb_six=0x7f090025;
        public static final int rb_three=0x7f090021;
        public static final int rb_two=0x7f090020;
        public static final int rg_add_alert_category_type=0x7f090009;
        public static final int rg_one=0x7f09001e;
        public static final int rg_post_new_ad_category_type=0x7f0900d4;
        public static final int rg_two=0x7f090022;
        public static final int rlSearch=0x7f09008e;
        public static final int rl_loading=0x7f09013d;
        public static final int rlimagecontain=0x7f09003e;
        public static final int rltextcontainer=0x7f090040;
        public static final int rltop=0x7f09005f;
        public static final int satellite=0x7f090003;
        public static final int scrl_product_detail=0x7f0900ed;
        public static final int scrollView1=0x7f09008d;
        public static final int scrollview=0x7f090063;
        public static final int scrolview=0x7f090006;
        public static final int slidingPanel=0x7f090005;
        public static final int spinner1=0x7f090140;
        public static final int spinnerCatergory=0x7f090097;
        public static final int spinnerCatergorySR=0x7f090116;
        public static final int spinnerCity=0x7f0900a9;
        public static final int spinnergtype=0x7f0900aa;
        public static final int terrain=0x7f090004;
        public static final int textTitleBar=0x7f09013f;
        public static final int tiv_picture=0x7f09016b;
        public static final int tvCompTitle=0x7f090042;
        public static final int tvHire=0x7f090062;
        public static final int tvSelectedCity=0x7f090061;
        public static final int tvTitleBar=0x7f090060;
        public static final int tvTo=0x7f09010d;
        public static final int tvWhat=0x7f090107;
        public static final int tvWhere=0x7f090108;
        public static final int tv_add_alert_category=0x7f09000c;
        public static final int tv_add_alert_city=0x7f09000f;
        public static final int tv_add_alert_state=0x7f09000e;
        public static final int tv_add_alert_sub_category=0x7f09000d;
        public static final int tv_buy_property_detail_about=0x7f090037;
        public static final int tv_buy_property_detail_available_finance=0x7f09003b;
        public static final int tv_buy_property_detail_call=0x7f09002c;
        public static final int tv_buy_property_detail_category=0x7f090038;
        public static final int tv_buy_property_detail_city=0x7f090033;
        public static final int tv_buy_property_detail_email=0x7f090031;
        public static final int tv_buy_property_detail_go_now=0x7f09002e;
        public static final int tv_buy_property_detail_location=0x7f090032;
        public static final int tv_buy_property_detail_mobile=0x7f090035;
        public static final int tv_buy_property_detail_name=0x7f09002f;
        public static final int tv_buy_property_detail_person=0x7f090030;
        public static final int tv_buy_property_detail_price=0x7f090039;
        public static final int tv_buy_property_detail_sqft=0x7f09003a;
        public static final int tv_buy_property_detail_state=0x7f090034;
        public static final int tv_buy_property_detail_website=0x7f090036;
        public static final int tv_buy_property_detail_website_h=0x7f09002d;
        public static final int tv_car_detail_about=0x7f09005a;
        public static final int tv_car_detail_call=0x7f09004f;
        public static final int tv_car_detail_category=0x7f09005b;
        public static final int tv_car_detail_city=0x7f090056;
        public static final int tv_car_detail_email=0x7f090054;
        public static final int tv_car_detail_go_now=0x7f090051;
        public static final int tv_car_detail_location=0x7f090055;
        public static final int tv_car_detail_mobile=0x7f090058;
        public static final int tv_car_detail_name=0x7f090052;
        public static final int tv_car_detail_person=0x7f090053;
        public static final int tv_car_detail_state=0x7f090057;
        public static final int tv_car_detail_website=0x7f090059;
        public static final int tv_car_detail_website_h=0x7f090050;
        public static final int tv_car_type=0x7f09004d;
        public static final int tv_enquiry_to=0x7f090081;
        public static final int tv_forget_pass=0x7f0900a5;
        public static final int tv_image_count=0x7f09002b;
        public static final int tv_pioneer_dob=0x7f0900cc;
        public static final int tv_post_new_ad_category=0x7f0900d7;
        public static final int tv_post_new_ad_city=0x7f0900da;
        public static final int tv_post_new_ad_state=0x7f0900d9;
        public static final int tv_post_new_ad_sub_category=0x7f0900d8;
        public static final int tv_product_detail_about=0x7f0900f7;
        public static final int tv_product_detail_address=0x7f0900f5;
        public static final int tv_product_detail_category=0x7f0900ef;
        public static final int tv_product_detail_email=0x7f0900f6;
        public static final int tv_product_detail_land_line=0x7f0900f3;
        public static final int tv_product_detail_name=0x7f0900f1;
        public static final int tv_product_detail_phone=0x7f0900f2;
        public static final int tv_product_detail_price=0x7f0900f0;
        public static final int tv_product_detail_title=0x7f0900ee;
        public static final int tv_product_detail_website=0x7f0900f4;
        public static final int tv_reataurent_type=0x7f090027;
        public static final int tv_restaurent_detail_about=0x7f090103;
        public static final int tv_restaurent_detail_call=0x7f0900f8;
        public static final int tv_restaurent_detail_category=0x7f090104;
        public static final int tv_restaurent_detail_city=0x7f0900ff;
        public static final int tv_restaurent_detail_email=0x7f0900fd;
        public static final int tv_restaurent_detail_go_now=0x7f0900fa;
        public static final int tv_restaurent_detail_location=0x7f0900fe;
        public static final int tv_restaurent_detail_mobile=0x7f090101;
        public static final int tv_restaurent_detail_name=0x7f0900fb;
        public static final int tv_restaurent_detail_person=0x7f0900fc;
        public static final int tv_restaurent_detail_state=0x7f090100;
        public static final int tv_restaurent_detail_website=0x7f090102;
        public static final int tv_restaurent_detail_website_h=0x7f0900f9;
        public static final int tv_row_ad_area=0x7f090146;
        public static final int tv_row_ad_category=0x7f090144;
        public static final int tv_row_ad_city=0x7f090147;
        public static final int tv_row_ad_date=0x7f090149;
        public static final int tv_row_ad_state=0x7f090148;
        public static final int tv_row_ad_status=0x7f09014b;
        public static final int tv_row_ad_title=0x7f090141;
        public static final int tv_row_ad_type=0x7f090143;
        public static final int tv_row_alert_category=0x7f090155;
        public static final int tv_row_alert_city=0x7f090157;
        public static final int tv_row_alert_date=0x7f090158;
        public static final int tv_row_alert_state=0x7f090156;
        public static final int tv_row_alert_type=0x7f090154;
        public static final int tv_row_category_name_one=0x7f09015c;
        public static final int tv_row_category_name_three=0x7f090162;
        public static final int tv_row_category_name_two=0x7f09015f;
        public static final int tv_row_found_ad_area=0x7f090166;
        public static final int tv_row_found_ad_category=0x7f090165;
        public static final int tv_row_found_ad_city=0x7f090167;
        public static final int tv_row_found_ad_date=0x7f090169;
        public static final int tv_row_found_ad_state=0x7f090168;
        public static final int tv_row_found_ad_status=0x7f09016a;
        public static final int tv_row_found_ad_title=0x7f090163;
        public static final int tv_row_found_ad_type=0x7f090164;
        public static final int tv_row_list_address=0x7f090150;
        public static final int tv_row_list_business=0x7f09014e;
        public static final int tv_row_list_category=0x7f090151;
        public static final int tv_row_list_delete=0x7f090153;
        public static final int tv_row_list_phone=0x7f09014f;
        public static final int tv_row_list_price=0x7f090152;
        public static final int tv_row_simple_name=0x7f09016c;
        public static final int tvaboutinfo=0x7f090074;
        public static final int tvamount=0x7f0900c6;
        public static final int tvcall=0x7f090046;
        public static final int tvcategory=0x7f0900c3;
        public static final int tvcity=0x7f09008b;
        public static final int tvcityR=0x7f090093;
        public static final int tvcitySE=0x7f09010b;
        public static final int tvcitySR=0x7f090114;
        public static final int tvcompany=0x7f0900c1;
        public static final int tvcomptitle=0x7f090066;
        public static final int tvcontact=0x7f0900c2;
        public static final int tvdaddress=0x7f090073;
        public static final int tvdcontact=0x7f090069;
        public static final int tvdemail=0x7f090071;
        public static final int tvdmobile=0x7f09006d;
        public static final int tvdphone=0x7f09006b;
        public static final int tvdwebsite=0x7f09006f;
        public static final int tvemail=0x7f0900c5;
        public static final int tvfive=0x7f090139;
        public static final int tvfour=0x7f090136;
        public static final int tvid=0x7f09004a;
        public static final int tvlocation=0x7f090044;
        public static final int tvmobilenumber=0x7f0900c4;
        public static final int tvone=0x7f09012d;
        public static final int tvopenningyear=0x7f090076;
        public static final int tvpaymentindollar=0x7f09009f;
        public static final int tvpaymentinrupees=0x7f0900a0;
        public static final int tvphone=0x7f090048;
        public static final int tvsave=0x7f09007a;
        public static final int tvthree=0x7f090133;
        public static final int tvtwo=0x7f090130;
        public static final int tvtype=0x7f09008c;
        public static final int tvtypeR=0x7f090094;
        public static final int tvtypeSE=0x7f09010c;
        public static final int tvyourfileddetail=0x7f0900c0;
        public static final int vp_banner=0x7f09002a;
        public static final int vp_product_images=0x7f0900c9;
        public static final int webview=0x7f09017e;
        public static final int wrapper=0x7f0900c7;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f070000;
    }
    public static final class layout {
        public static final int activity_add_alert=0x7f030000;
        public static final int activity_book_car=0x7f030001;
        public static final int activity_book_taxi=0x7f030002;
        public static final int activity_buy_property=0x7f030003;
        public static final int activity_buy_property_detail=0x7f030004;
        public static final int activity_call_hire_liast_array_adapter=0x7f030005;
        public static final int activity_car=0x7f030006;
        public static final int activity_car_detail=0x7f030007;
        public static final int activity_city_list=0x7f030008;
        public static final int activity_company_detail=0x7f030009;
        public static final int activity_enquiry=0x7f03000a;
        public static final int activity_fonocom=0x7f03000b;
        public static final int activity_forgetpassword=0x7f03000c;
        public static final int activity_found_ads=0x7f03000d;
        public static final int activity_home=0x7f03000e;
        public static final int activity_install_mobile=0x7f03000f;
        public static final int activity_join_us=0x7f030010;
        public static final int activity_login=0x7f030011;
        public static final int activity_map=0x7f030012;
        public static final int activity_my_ads=0x7f030013;
        public static final int activity_my_alerts=0x7f030014;
        public static final int activity_new_home=0x7f030015;
        public static final int activity_paypal=0x7f030016;
        public static final int activity_pinch=0x7f030017;
        public static final int activity_pioneer=0x7f030018;
        public static final int activity_post_new_ad=0x7f030019;
        public static final int activity_product_detail=0x7f03001a;
        public static final int activity_restaurent=0x7f03001b;
        public static final int activity_restaurent_detail=0x7f03001c;
        public static final int activity_result_list=0x7f03001d;
        public static final int activity_search=0x7f03001e;
        public static final int activity_send_enquiry=0x7f03001f;
        public static final int activity_send_request=0x7f030020;
        public static final int activity_show_numbers=0x7f030021;
        public static final int activity_signup=0x7f030022;
        public static final int activity_splash=0x7f030023;
        public static final int activity_update_password=0x7f030024;
        public static final int activity_v_home=0x7f030025;
        public static final int city=0x7f030026;
        public static final int header_home=0x7f030027;
        public static final int hire_view=0x7f030028;
        public static final int home=0x7f030029;
        public static final int include_post_ad=0x7f03002a;
        public static final int inflater=0x7f03002b;
        public static final int loader_screen=0x7f03002c;
        public static final int nav_bar_top=0x7f03002d;
        public static final int row_ad=0x7f03002e;
        public static final int row_add=0x7f03002f;
        public static final int row_alert=0x7f030030;
        public static final int row_category=0x7f030031;
        public static final int row_found_ad=0x7f030032;
        public static final int row_pinch=0x7f030033;
        public static final int row_simple_data=0x7f030034;
        public static final int row_sub_category=0x7f030035;
        public static final int search_result=0x7f030036;
        public static final int sidebar=0x7f030037;
        public static final int spinner_custom_layout=0x7f030038;
        public static final int webview_layout=0x7f030039;
    }
    public static final class string {
        public static final int app_name=0x7f06001a;
        public static final int auth_client_needs_enabling_title=0x7f060015;
        public static final int auth_client_needs_installation_title=0x7f060016;
        public static final int auth_client_needs_update_title=0x7f060017;
        public static final int auth_client_play_services_err_notification_msg=0x7f060018;
        public static final int auth_client_requested_by_msg=0x7f060019;
        public static final int auth_client_using_bad_version_title=0x7f060014;
        public static final int city_select=0x7f06001b;
        public static final int common_google_play_services_enable_button=0x7f060006;
        public static final int common_google_play_services_enable_text=0x7f060005;
        public static final int common_google_play_services_enable_title=0x7f060004;
        public static final int common_google_play_services_install_button=0x7f060003;
        public static final int common_google_play_services_install_text_phone=0x7f060001;
        public static final int common_google_play_services_install_text_tablet=0x7f060002;
        public static final int common_google_play_services_install_title=0x7f060000;
        public static final int common_google_play_services_invalid_account_text=0x7f06000c;
        public static final int common_google_play_services_invalid_account_title=0x7f06000b;
        public static final int common_google_play_services_network_error_text=0x7f06000a;
        public static final int common_google_play_services_network_error_title=0x7f060009;
        public static final int common_google_play_services_unknown_issue=0x7f06000d;
        public static final int common_google_play_services_unsupported_date_text=0x7f060010;
        public static final int common_google_play_services_unsupported_text=0x7f06000f;
        public static final int common_google_play_services_unsupported_title=0x7f06000e;
        public static final int common_google_play_services_update_button=0x7f060011;
        public static final int common_google_play_services_update_text=0x7f060008;
        public static final int common_google_play_services_update_title=0x7f060007;
        public static final int common_signin_button_text=0x7f060012;
        public static final int common_signin_button_text_long=0x7f060013;
        public static final int forget_password=0x7f06001c;
    }
    public static final class styleable {
        /**  Attributes that can be used with a Ads.
         @see #AdsAttrs_adSize
         @see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001
        };
        /**
         <p>This symbol is the offset where the {@link com.allatec.android.R.attr#adSize}
        attribute's value can be found in the {@link #AdsAttrs} array.

        @attr name com.allatec.android:adSize
        */
        public static final int AdsAttrs_adSize = 0;
        /**
         <p>This symbol is the offset where the {@link com.allatec.android.R.attr#adUnitId}
        attribute's value can be found in the {@link #AdsAttrs} array.

        @attr name com.allatec.android:adUnitId
        */
        public static final int AdsAttrs_adUnitId = 1;
        /**  Attributes that can be used with a Map.
         @see #MapAttrs_cameraBearing
         @see #MapAttrs_cameraTargetLat
         @see #MapAttrs_cameraTargetLng
         @see #MapAttrs_cameraTilt
         @see #MapAttrs_cameraZoom
         @see #MapAttrs_mapType
         @see #MapAttrs_uiCompass
         @see #MapAttrs_uiRotateGestures
         @see #MapAttrs_uiScrollGestures
         @see #MapAttrs_uiTiltGestures
         @see #MapAttrs_uiZoomControls
         @see #MapAttrs_uiZoomGestures
         @see #MapAttrs_useViewLifecycle
         @see #MapAttrs_zOrderOnTop
         */
        public static final int[] MapAttrs = {
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f
        };
        /**
         <p>This symbol is the offset where the {@link com.allatec.android.R.attr#cameraBearing}
        attribute's value can be found in the {@link #MapAttrs} array.

        @attr name com.allatec.android:cameraBearing
        */
        public static final int MapAttrs_cameraBearing = 1;
        /**
         <p>This symbol is the offset where the {@link com.allatec.android.R.attr#cameraTargetLat}
        attribute's value can be found in the {@link #MapAttrs} array.

        @attr name com.allatec.android:cameraTargetLat
        */
        public static final int MapAttrs_cameraTargetLat = 2;
        /**
         <p>This symbol is the offset where the {@link com.allatec.android.R.attr#cameraTargetLng}
        attribute's value can be found in the {@link #MapAttrs} array.

        @attr name com.allatec.android:cameraTargetLng
        */
        public static final int MapAttrs_cameraTargetLng = 3;
        /**
         <p>This symbol is the offset where the {@link com.allatec.android.R.attr#cameraTilt}
        attribute's value can be found in the {@link #MapAttrs} array.

        @attr name com.allatec.android:cameraTilt
        */
        public static final int MapAttrs_cameraTilt = 4;
        /**
         <p>This symbol is the offset where the {@link com.allatec.android.R.attr#cameraZoom}
        attribute's value can be found in the {@link #MapAttrs} array.

        @attr name com.allatec.android:cameraZoom
        */
        public static final int MapAttrs_cameraZoom = 5;
        /**
         <p>This symbol is the offset where the {@link com.allatec.android.R.attr#mapType}
        attribute's value can be found in the {@link #MapAttrs} array.

        @attr name com.allatec.android:mapType
        */
        public static final int MapAttrs_mapType = 0;
        /**
         <p>This symbol is the offset where the {@link com.allatec.android.R.attr#uiCompass}
        attribute's value can be found in the {@link #MapAttrs} array.

        @attr name com.allatec.android:uiCompass
        */
        public static final int MapAttrs_uiCompass = 6;
        /**
         <p>This symbol is the offset where the {@link com.allatec.android.R.attr#uiRotateGestures}
        attribute's value can be found in the {@link #MapAttrs} array.

        @attr name com.allatec.android:uiRotateGestures
        */
        public static final int MapAttrs_uiRotateGestures = 7;
        /**
         <p>This symbol is the offset where the {@link com.allatec.android.R.attr#uiScrollGestures}
        attribute's value can be found in the {@link #MapAttrs} array.

        @attr name com.allatec.android:uiScrollGestures
        */
        public static final int MapAttrs_uiScrollGestures = 8;
        /**
         <p>This symbol is the offset where the {@link com.allatec.android.R.attr#uiTiltGestures}
        attribute's value can be found in the {@link #MapAttrs} array.

        @attr name com.allatec.android:uiTiltGestures
        */
        public static final int MapAttrs_uiTiltGestures = 9;
        /**
         <p>This symbol is the offset where the {@link com.allatec.android.R.attr#uiZoomControls}
        attribute's value can be found in the {@link #MapAttrs} array.

        @attr name com.allatec.android:uiZoomControls
        */
        public static final int MapAttrs_uiZoomControls = 10;
        /**
         <p>This symbol is the offset where the {@link com.allatec.android.R.attr#uiZoomGestures}
        attribute's value can be found in the {@link #MapAttrs} array.

        @attr name com.allatec.android:uiZoomGestures
        */
        public static final int MapAttrs_uiZoomGestures = 11;
        /**
         <p>This symbol is the offset where the {@link com.allatec.android.R.attr#useViewLifecycle}
        attribute's value can be found in the {@link #MapAttrs} array.

        @attr name com.allatec.android:useViewLifecycle
        */
        public static final int MapAttrs_useViewLifecycle = 12;
        /**
         <p>This symbol is the offset where the {@link com.allatec.android.R.attr#zOrderOnTop}
        attribute's value can be found in the {@link #MapAttrs} array.

        @attr name com.allatec.android:zOrderOnTop
        */
        public static final int MapAttrs_zOrderOnTop = 13;
    };
}
