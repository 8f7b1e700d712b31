package org.cocos2dx.lib;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int icon = 2130837504;
    }

    public static final class id {
        public static final int imageView = 2131034112;
        public static final int progress_horizontal = 2131034114;
        public static final int text = 2131034113;
    }

    public static final class layout {
        public static final int notification = 2130903040;
    }

    public static final class string {
        public static final int Cancle = 2130968589;
        public static final int DigCornerSucc = 2130968613;
        public static final int DownLoadError = 2130968592;
        public static final int EscortArrival = 2130968623;
        public static final int FoodAfternoon = 2130968614;
        public static final int FoodAndEscort = 2130968615;
        public static final int GOTOSDKExitMsg = 2130968587;
        public static final int GardenHarvest = 2130968622;
        public static final int GoToSDKExitTitle = 2130968586;
        public static final int NO = 2130968591;
        public static final int NoSdCard = 2130968582;
        public static final int NotEnoughSpace1 = 2130968583;
        public static final int NotEnoughSpace2 = 2130968584;
        public static final int PleaseCheckNet = 2130968593;
        public static final int PleaseWait = 2130968577;
        public static final int RapineRecive = 2130968618;
        public static final int SociatyBattleApply = 2130968616;
        public static final int SociatyBattleOpen = 2130968617;
        public static final int SociatyBossOpen = 2130968620;
        public static final int Sure = 2130968588;
        public static final int SureToExitMsg = 2130968585;
        public static final int SureToExitTitle = 2130968581;
        public static final int Tishi = 2130968608;
        public static final int TowerOpen = 2130968619;
        public static final int UpdateText = 2130968579;
        public static final int UpdateTextEnd = 2130968580;
        public static final int UpdateTitle = 2130968578;
        public static final int WorldBossOpen = 2130968621;
        public static final int YES = 2130968590;
        public static final int alypay_result_4000 = 2130968597;
        public static final int alypay_result_4001 = 2130968598;
        public static final int alypay_result_4003 = 2130968599;
        public static final int alypay_result_4004 = 2130968600;
        public static final int alypay_result_4005 = 2130968601;
        public static final int alypay_result_4006 = 2130968602;
        public static final int alypay_result_4010 = 2130968603;
        public static final int alypay_result_6000 = 2130968604;
        public static final int alypay_result_6001 = 2130968605;
        public static final int alypay_result_6002 = 2130968606;
        public static final int alypay_result_9000 = 2130968596;
        public static final int app_name = 2130968576;
        public static final int cangetfreecard = 2130968611;
        public static final int cangetmiji = 2130968612;
        public static final int confirm_install = 2130968595;
        public static final int confirm_install_hint = 2130968594;
        public static final int goodmorning = 2130968625;
        public static final int goodmorningtips = 2130968626;
        public static final int imageisnotrightformedtips = 2130968627;
        public static final int installAli = 2130968607;
        public static final int paying = 2130968609;
        public static final int rectoolong = 2130968628;
        public static final int tilineilifull = 2130968610;
        public static final int twodaynologin = 2130968624;
    }
}
