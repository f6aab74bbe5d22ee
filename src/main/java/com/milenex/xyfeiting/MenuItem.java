/*
 * Models one selectable menu entry as an identifier string, a display name and a drawable resource
 * id, and predefines a fixed set of entries as shared static instances. Each preset pairs a
 * numeric-string id with one of the name constants and a logo drawable. The name constants are
 * kept as separate strings so other code can compare against them without going through an entry.
 */
package com.milenex.xyfeiting;

public class MenuItem {
    /**
     * Opaque identifier string; every preset below uses a decimal number except more_data, which
     * uses "-1".
     */
    private String itemId;
    private String itemName;
    /**
     * Android drawable resource id; blank uses 0, which is never a valid resource id.
     */
    private int resId;

    public MenuItem(String itemId, String itemName, int resId) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.resId = resId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    /**
     * All three fields are empty or zero, so this entry carries no name and no image.
     */
    public static final MenuItem blank = new MenuItem("", "", 0);

    /**
     * Display names, declared in one statement; each preset below reuses one of them as its
     * itemName.
     */
    public static final String FUCAI_3D = "福彩3D", SHUANGSE = "双色球", DA_LE_TOU = "大乐透", ZUQIU = "足球彩票", LANQIU = "竞彩", PAILIE_3 = "排列3", KUAI_3 = "易快3", SHI_11_5 = "北京11选5",
            KUAILECAI = "快乐彩", BEIJING_LECAI = "北京乐彩", RENXUAN_9 = "任选9场", XINGYUN_SAICHE = "幸运赛车", GUANGDONG_KUAILE = "广东快乐十分", CHONGQIN_SHISHI_CAI = "重庆时时彩",
            QI_LE_CAI = "七乐彩", JIANG_SU_KUAI_3 = "江苏快三", SHEN_FU_CAI = "胜负彩", MORE_DATA = "更多彩种";

    /**
     * Each preset is one shared static instance with public setters, so a change made through any
     * reference is seen by every reader.
     */
    public static final MenuItem fucai_3d = new MenuItem("12", FUCAI_3D, R.drawable.logo_fc3d);
    public static final MenuItem shuangse = new MenuItem("11", SHUANGSE, R.drawable.logo_ssq);
    public static final MenuItem daletou = new MenuItem("14", DA_LE_TOU, R.drawable.logo_dlt);
    public static final MenuItem zuqiu = new MenuItem("3", ZUQIU, R.drawable.logo_football);
    public static final MenuItem lanqiu = new MenuItem("4", LANQIU, R.drawable.logo_basketball);
    public static final MenuItem pailie_3 = new MenuItem("16", PAILIE_3, R.drawable.logo_pl3);
    public static final MenuItem kuai_3 = new MenuItem("87", KUAI_3, R.drawable.logo_k3);
    public static final MenuItem shi_11_5 = new MenuItem("96", SHI_11_5, R.drawable.logo_11x5);
    public static final MenuItem kuai_le_cai = new MenuItem("88", KUAILECAI, R.drawable.logo_lc);
    public static final MenuItem beijing_lecai = new MenuItem("82", BEIJING_LECAI, R.drawable.logo_bj_lc);
    public static final MenuItem renxuan_9 = new MenuItem("19", RENXUAN_9, R.drawable.logo_r9);
    public static final MenuItem xingyun_saiche = new MenuItem("77", XINGYUN_SAICHE, R.drawable.logo_lksaiche);
    public static final MenuItem guangdong_shifen = new MenuItem("115", GUANGDONG_KUAILE, R.drawable.logo_guangdong);
    public static final MenuItem chongqin_ssc = new MenuItem("73", CHONGQIN_SHISHI_CAI, R.drawable.logo_chongqin_ssc);
    public static final MenuItem qilecai = new MenuItem("13", QI_LE_CAI, R.drawable.logo_qilecai);
    public static final MenuItem jiangsu_kuai_3 = new MenuItem("75", JIANG_SU_KUAI_3, R.drawable.js_kuai_3);
    public static final MenuItem shenfu_cai = new MenuItem("18", SHEN_FU_CAI, R.drawable.logo_zcsf);
    /**
     * Its id "-1" is the only non-positive id among the presets, which separates it from the
     * numbered entries.
     */
    public static final MenuItem more_data = new MenuItem("-1", MORE_DATA, R.drawable.more_caipiao);
}
