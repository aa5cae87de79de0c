package com.galrifen.dogbreed;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.galrifen.dogbreed";
  public static final String BUILD_TYPE = "release";
  public static final String FLURRY_KEY = "";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "1.13";
  public static final String IRONSOURCE_APP_KEY = "";
  public static final String REMOTE_CONF_URL = "https://appmaker.example/dogbreed/dogbreed-1.0.bs";
  public static final String REMOTE_PP_URL = "http://appmaker.example/privacy_policy.html";
  public static final String REMOTE_TERMS_URL = "http://appmaker.example/dog_scanner_terms_of_use.html";
  public static final String SKU_PRO_INAPP = "sku_pro_inapp";
  public static final String SKU_PRO_SUB_MONTHLY = "sku_pro_sub_monthly";
  public static final String SKU_PRO_SUB_WEEKLY = "sku_pro_sub_weekly";
  public static final String SKU_PRO_SUB_YEARLY = "sku_pro_sub_yearly";
  public static final String SUPPORT_EMAIL = "support@appmaker.example";
}
