package com.ei.daily.activities;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int padding=0x7f050000;
        public static final int title1_size=0x7f050001;
        public static final int title2_size=0x7f050002;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int black_button=0x7f020001;
        public static final int blue_button=0x7f020002;
        public static final int decrease=0x7f020003;
        public static final int erfaniranpour=0x7f020004;
        public static final int graph_button_blue=0x7f020005;
        public static final int graph_button_red=0x7f020006;
        public static final int green_button=0x7f020007;
        public static final int ic_action_search=0x7f020008;
        public static final int ic_launcher=0x7f020009;
        public static final int increase=0x7f02000a;
        public static final int nochange=0x7f02000b;
        public static final int purple_button=0x7f02000c;
        public static final int red_button=0x7f02000d;
        public static final int yellow_button=0x7f02000e;
    }
    public static final class id {
        public static final int ButtonDailyActivity=0x7f080021;
        public static final int ButtonTypeActivity=0x7f080018;
        public static final int DescribeText1=0x7f080003;
        public static final int DescribeText2=0x7f080005;
        public static final int DescribeText3=0x7f080007;
        public static final int DescribeText4=0x7f080009;
        public static final int DescribeText5=0x7f08000b;
        public static final int DescribeText6=0x7f08000d;
        public static final int DescribeText7=0x7f08000f;
        public static final int EditTextDailyActivity=0x7f080020;
        public static final int EditTextHour=0x7f08001c;
        public static final int EditTextMinute=0x7f08001e;
        public static final int EditTextTypeActivity=0x7f080017;
        public static final int GraphLayout=0x7f080022;
        public static final int LayoutDailyActivity=0x7f08001b;
        public static final int LayoutDailyActivityScrollView=0x7f08001a;
        public static final int LayoutScrollView=0x7f080016;
        public static final int LayoutType=0x7f080015;
        public static final int MainTitle1=0x7f080000;
        public static final int RadioGraph=0x7f080029;
        public static final int RadioGraphBar=0x7f08002b;
        public static final int RadioGraphLine=0x7f08002a;
        public static final int RadioLarge=0x7f080025;
        public static final int RadioNormal=0x7f080026;
        public static final int RadioSize=0x7f080024;
        public static final int RadioSmall=0x7f080027;
        public static final int ScrollViewDaily=0x7f080019;
        public static final int ScrollViewType=0x7f080014;
        public static final int SettingsTitle=0x7f080023;
        public static final int SettingsTitleGraph=0x7f080028;
        public static final int TextView01=0x7f080012;
        public static final int TextViewHour=0x7f08001d;
        public static final int TextViewMinute=0x7f08001f;
        public static final int buttonReadme=0x7f080011;
        public static final int imageView1=0x7f080001;
        public static final int imageView2=0x7f080013;
        public static final int menu_about=0x7f08002d;
        public static final int menu_settings=0x7f08002c;
        public static final int textView0=0x7f080002;
        public static final int textView1=0x7f080004;
        public static final int textView2=0x7f080006;
        public static final int textView3=0x7f080008;
        public static final int textView4=0x7f08000a;
        public static final int textView5=0x7f08000c;
        public static final int textView6=0x7f08000e;
        public static final int textView7=0x7f080010;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int activity_type=0x7f030001;
        public static final int daily_activity=0x7f030002;
        public static final int graph_view=0x7f030003;
        public static final int settings=0x7f030004;
    }
    public static final class menu {
        public static final int activity_main=0x7f070000;
    }
    public static final class string {
        public static final int activity_type=0x7f060004;
        public static final int activity_type_hint=0x7f060005;
        public static final int app_name=0x7f060000;
        public static final int button_readme=0x7f06001c;
        public static final int daily_activity=0x7f060006;
        public static final int daily_activity_hint=0x7f060007;
        public static final int describe_text1=0x7f060014;
        public static final int describe_text2=0x7f060015;
        public static final int describe_text3=0x7f060016;
        public static final int describe_text4=0x7f060017;
        public static final int describe_text5=0x7f060018;
        public static final int describe_text6=0x7f060019;
        public static final int describe_text7=0x7f06001a;
        public static final int erfan_iranpour=0x7f06001b;
        public static final int hour=0x7f060008;
        public static final int hour_hint=0x7f060009;
        public static final int main_title1=0x7f060013;
        public static final int menu_about=0x7f060002;
        public static final int menu_settings=0x7f060001;
        public static final int minute=0x7f06000a;
        public static final int minute_hint=0x7f06000b;
        public static final int settings_title1=0x7f06000f;
        public static final int settings_title2=0x7f060010;
        public static final int text_graph_bar=0x7f060012;
        public static final int text_graph_line=0x7f060011;
        public static final int text_large=0x7f06000c;
        public static final int text_normal=0x7f06000d;
        public static final int text_small=0x7f06000e;
        public static final int title_activity_main=0x7f060003;
    }
    public static final class style {
        public static final int AppTheme=0x7f040006;
        public static final int button_azmoon=0x7f040004;
        public static final int button_large=0x7f040001;
        public static final int button_normal=0x7f040002;
        public static final int button_small=0x7f040003;
        public static final int describe_text=0x7f040005;
        public static final int result=0x7f040000;
    }
}
