package jp.co.norladex.trainserviceinfo.helper;

import d.s.c.h;

import g.i;
import g.r;

import jp.co.norladex.trainserviceinfo.dialog.ErrorDialog;
import jp.co.norladex.trainserviceinfo.model2.Status1;
import jp.co.norladex.trainserviceinfo.model2.Status2;
import jp.co.norladex.trainserviceinfo.view.PanelError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ErrorMapper {

    public static final ErrorMapper INSTANCE = new ErrorMapper();

    private ErrorMapper() {
    }

    @Nullable
    public final PanelError.ErrorKind toPanelErrorForData(@NotNull Status1 status) {
        h.c(status, "data");
        Integer info = status.getInfo();
        // An info of 3 maps to MAINTE and 4 to NOXML. A null or any other value yields null.
        if (info != null && info == 3) {
            return PanelError.ErrorKind.MAINTE;
        }
        return info != null && info == 4 ? PanelError.ErrorKind.NOXML : null;
    }

    @Nullable
    public final PanelError.ErrorKind toPanelErrorForDetail(@NotNull Status2 status) {
        h.c(status, "data");
        Integer info = status.getInfo();
        if (info != null && info == 3) {
            return PanelError.ErrorKind.MAINTE;
        }
        return info != null && info == 4 ? PanelError.ErrorKind.NOXML : null;
    }

    @NotNull
    public final ErrorDialog.ErrorType toErrorType(@NotNull Throwable error) {
        h.c(error, "error");
        // NetworkException is checked first, then ServerException. Every other throwable maps to
        // APP.
        return error instanceof ErrorMapper.NetworkException
                ? ErrorDialog.ErrorType.NETWORK2 :
                (error instanceof ErrorMapper.ServerException
                        ? ErrorDialog.ErrorType.SERVER : ErrorDialog.ErrorType.APP);
    }

    /**
     * Keeps the given throwable as its cause.
     */
    public static final class NetworkException extends Throwable {
        public NetworkException(@NotNull Throwable error) {
            super(error);
        }
    }

    public static final class ServerException extends i {
        public ServerException(@NotNull r<?> res) {
            super(res);
            h.c(res, "response");
        }
    }

}
