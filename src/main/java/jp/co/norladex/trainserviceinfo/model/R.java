package jp.co.norladex.trainserviceinfo.model;

public final class R {
    private R() {
    }
}
