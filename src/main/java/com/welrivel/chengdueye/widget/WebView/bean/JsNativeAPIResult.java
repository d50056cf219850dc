package com.welrivel.chengdueye.widget.WebView.bean;

/**
 * Reply envelope of the native JS API, sent to the page as JSON: status 0 is success, 1 is
 * failure with a message; data carries the call's result. The nested classes are the request
 * and result bodies of the single calls.
 */
public class JsNativeAPIResult {

    private int status;
    private String message;
    private Object data;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * register request: the page's URL prefix and its signature.
     */
    public static class RegisterResult {
        public String url;
        public String sign;
    }

    /**
     * getUserInfo / loginFromApp result.
     */
    public static class JSUserInfo {
        public int uid;
        public String name;
        public String phonenumber;
        public String phoneCode;
        public String token;

        public JSUserInfo(int uid, String name, String phonenumber, String phoneCode, String token) {
            this.uid = uid;
            this.name = name;
            this.phonenumber = phonenumber;
            this.phoneCode = phoneCode;
            this.token = token;
        }
    }

    /**
     * scanQRCode request. Left out by the page, it stays null and the scanner's own default
     * (redirect allowed) applies.
     */
    public static class ScanResponse {
        public Boolean allowSchemeRedirect;
    }

    /**
     * scanQRCode result: the scanned text and whether the app already followed it as a link.
     */
    public static class ScanResult {
        public String result;
        public boolean schemeRedirect;
    }

    /**
     * share request.
     */
    public static class ShareResult {
        private String title;
        private String subtitle;
        private String image;
        private String urlstr;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getImage() {
            return image;
        }

        public String getUrlstr() {
            return urlstr;
        }
    }

    /**
     * payWithApp request: the payment channel ("ipaynow", "alipay", "weixin") and its order data.
     */
    public static class PayWithAppResponse {
        private String data;
        private String pay_type;

        public String getData() {
            return data;
        }

        public String getPay_type() {
            return pay_type;
        }
    }
}
