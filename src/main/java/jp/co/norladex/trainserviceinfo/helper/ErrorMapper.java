/*
 * Maps the numeric info field of two status models to a panel error kind, and maps a throwable to
 * an error dialog type. It also defines the two exception classes that toErrorType recognizes.
 */
package jp.co.norladex.trainserviceinfo.helper;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.HttpException;
import retrofit2.Response;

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
        Intrinsics.checkParameterIsNotNull(status, "data");
        Integer info = status.getInfo();
        // An info of 3 gives MAINTE, 4 gives NOXML, and null or any other value gives null,
        // meaning no panel error.
        if (info != null && info == 3) {
            return PanelError.ErrorKind.MAINTE;
        }
        return info != null && info == 4 ? PanelError.ErrorKind.NOXML : null;
    }

    @Nullable
    public final PanelError.ErrorKind toPanelErrorForDetail(@NotNull Status2 status) {
        Intrinsics.checkParameterIsNotNull(status, "data");
        // Applies the same 3 and 4 rule as toPanelErrorForData, for Status2.
        Integer info = status.getInfo();
        if (info != null && info == 3) {
            return PanelError.ErrorKind.MAINTE;
        }
        return info != null && info == 4 ? PanelError.ErrorKind.NOXML : null;
    }

    @NotNull
    public final ErrorDialog.ErrorType toErrorType(@NotNull Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        // Checked in order: NetworkException gives NETWORK2 and ServerException gives SERVER. Any
        // other throwable, including a plain HttpException that is not a ServerException, falls
        // back to APP.
        return error instanceof ErrorMapper.NetworkException
                ? ErrorDialog.ErrorType.NETWORK2 :
                (error instanceof ErrorMapper.ServerException
                        ? ErrorDialog.ErrorType.SERVER : ErrorDialog.ErrorType.APP);
    }

    /**
     * Wraps a cause, which may be null, so toErrorType reports NETWORK2.
     */
    public static final class NetworkException extends RuntimeException {
        public NetworkException(@Nullable Throwable error) {
            super(error);
        }
    }

    /**
     * Wraps a Retrofit error response so toErrorType reports SERVER rather than APP.
     */
    public static final class ServerException extends HttpException {
        public ServerException(@NotNull Response<?> res) {
            super(res);
            Intrinsics.checkParameterIsNotNull(res, "response");
        }
    }

}
