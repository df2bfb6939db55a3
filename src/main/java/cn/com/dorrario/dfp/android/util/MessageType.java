package cn.com.dorrario.dfp.android.util;

/**
 * 全局配置
 */
public class MessageType {

    //客户Id
    public static String custId = "";
    //算法Id
    public static String algorithm = "ANDAlg";
    //平台Id
    public static String platform = "AND";

    public static int status = 0;

    public static final String version = "4.2.1";

    //报文类型: 特征上送
    public static final String FEATURES = "features";

    public static String featureTemplate = "{    \"model\": \"k3LE\",\n" +
            "    \"networkType\": \"Swlw\",\n" +
            "    \"hardware\": \"Jnh9\",\n" +
            "    \"packageName\": \"VQFA\",\n" +
            "    \"availableMemory\": \"qiHP\",\n" +
            "    \"existPipe\": \"7eMA\",\n" +
            "    \"totalSystem\": \"bxIT\",\n" +
            "    \"displayRom\": \"2vam\",\n" +
            "    \"wifiMacAddress\": \"_Y6j\",\n" +
            "    \"timeZone\": \"q5aJ\",\n" +
            "    \"resolution\": \"9_vV\",\n" +
            "    \"baseStation\": \"yXoP\",\n" +
            "    \"musicHash\": \"FNei\",\n" +
            "    \"photosHash\": \"GLBj\",\n" +
            "    \"brightness\": \"qm7W\",\n" +
            "    \"startupTime\": \"oA3w\",\n" +
            "    \"version\": \"XKTz\",\n" +
            "    \"currentWifi\": \"bOhy\",\n" +
            "    \"battery\": \"89Fw\",\n" +
            "    \"existQemu\": \"JC9t\",\n" +
            "    \"UDID\": \"NfP-\",\n" +
            "    \"availableSD\": \"Uaj4\",\n" +
            "    \"totalMemory\": \"oUvy\",\n" +
            "    \"simulator\": \"YIxZ\",\n" +
            "    \"cellularIP\": \"PneH\",\n" +
            "    \"IMSI\": \"7UTv\",\n" +
            "    \"bootloader\": \"O0oS\",\n" +
            "    \"board\": \"hZFp\",\n" +
            "    \"totalSD\": \"LtgM\",\n" +
            "    \"availableSystem\": \"H6Rg\",\n" +
            "    \"product\": \"qHkh\",\n" +
            "    \"sensors\": \"4i37\",\n" +
            "    \"wifiList\": \"wXg4\",\n" +
            "    \"bluetooth\": \"qCjR\",\n" +
            "    \"IMEI\": \"9POg\",\n" +
            "    \"nearbyBaseStation\": \"EyOF\",\n" +
            "    \"appVersion\": \"wfQn\",\n" +
            "    \"manufacturer\": \"EAAo\",\n" +
            "    \"device\": \"JjpN\",\n" +
            "    \"brand\": \"BKn7\",\n" +
            "    \"rooted\": \"UqMW\",\n" +
            "    \"activeTime\": \"R7of\",\n" +
            "    \"contactsHash\": \"kClR\",\n" +
            "    \"cpuType\": \"aKfq\",\n" +
            "    \"cpuABI\": \"U3oU\",\n" +
            "    \"custID\": \"custID\",\n" +
            "    \"algID\": \"algID\",\n" +
            "    \"platform\": \"platform\",\n" +
            "    \"sdkVersion\": \"Vkrm\",\n" +
            "    \"hashCode\": \"hashCode\"\n" +
            "  }";
}
