/*
 * Turns a fixed index into one concrete background worker, taking each dependency from the app
 * singleton component reached through the paired SwitchingProvider3. create() is the only entry
 * point. It reads the coroutine-scope dependencies and the error interceptor once, then switches
 * on the index, building any use case fresh alongside the worker it serves.
 */
package com.sap.ariba.ibx;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.action.Logger2;
import app.attachment.AttachmentStorage;
import app.attachment3.AttachmentUploadManager;
import app.errors.ErrorInterceptor;
import app.player.base.UseCaseDependencies;
import com.sap.ariba.ibx.cart.LocalCartManager;
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences;
import com.sap.ariba.ibx.data.source.attachment.AttachmentDataSource;
import com.sap.ariba.ibx.data.source.requisition.RequisitionDataSource;
import com.sap.ariba.ibx.domain.usecase.DownloadAttachmentUseCase;
import com.sap.ariba.ibx.domain.usecase.GetLastOpenRequisitionUseCase;
import com.sap.ariba.ibx.domain.usecase.UploadAttachmentUseCase;
import com.sap.ariba.ibx.domain.usecase.cart.AddItemToCartUseCase;
import com.sap.ariba.ibx.global.di.AppServicesModule;
import com.sap.ariba.ibx.global.pendingtask.task.DisableScreenShotTask;
import com.sap.ariba.ibx.global.settings.AppPreferences;
import com.sap.ariba.ibx.task.AddItemRemoteTask;
import com.sap.ariba.ibx.task.CleanAttachmentForRequisitionTask;
import com.sap.ariba.ibx.task.CleanCacheDirTask;
import com.sap.ariba.ibx.task.DownloadAttachmentTask;
import com.sap.ariba.ibx.task.FetchLastOpenRequisitionTask;
import com.sap.ariba.ibx.task.UploadAttachmentTask;
import exif.ExifHandler;

/**
 * Pairs a SwitchingProvider3 with an index; both are fixed at construction. It is the factory of
 * one background task (TaskWorkerFactory): 0 AddItemRemoteTask, 1 CleanAttachmentForRequisitionTask,
 * 2 CleanCacheDirTask, 3 DisableScreenShotTask, 4 DownloadAttachmentTask, 5 FetchLastOpenRequisitionTask,
 * 6 UploadAttachmentTask.
 */
public final class IndexedProvider {
    /**
     * Selects the worker in create(). Only 0 to 6 are handled.
     */
    public final int index;
    /**
     * Its component field supplies every binding that create() reads.
     */
    public final SwitchingProvider3 provider;

    /**
     * Stores both values as given. An out-of-range index is not caught here, only when create()
     * runs.
     */
    public IndexedProvider(SwitchingProvider3 switchingProvider, int i) {
        this.index = i;
        this.provider = switchingProvider;
    }

    /** Builds the task with the singleton component's bindings; use cases are new per task. */
    public ListenableWorker create(Context context, WorkerParameters params) {
        AppComponent c = provider.component;
        // Both values are obtained once per call, before the switch, and the same objects go to
        // the use case and, where taken, to the worker. Case 6, for example, passes errors to both
        // UploadAttachmentUseCase and UploadAttachmentTask.
        UseCaseDependencies dependencies = AppServicesModule.provideCoroutineScope(c.configModule);
        ErrorInterceptor errors = (ErrorInterceptor) c.errorInterceptorProvider.get();
        // Example: index 4 builds a DownloadAttachmentUseCase, then a DownloadAttachmentTask with
        // that use case, the attachment storage, a serializer from configModule and the upload
        // manager.
        switch (index) {
            case 0:
                // The logger is fetched twice here, once for the use case and once for the task.
                // Whether both calls give the same object depends on how loggerProvider is scoped.
                return new AddItemRemoteTask(context, params, (LocalCartManager) c.localCartManagerProvider.get(),
                        new AddItemToCartUseCase((RequisitionDataSource) c.requisitionRepositoryProvider.get(),
                                (Logger2) c.loggerProvider.get(), errors, dependencies),
                        (Logger2) c.loggerProvider.get());
            case 1:
                return new CleanAttachmentForRequisitionTask(context, params, (AttachmentStorage) c.attachmentStorageProvider.get());
            case 2:
                // Takes the same storage binding as case 1; the two cases differ only in the task
                // class built.
                return new CleanCacheDirTask(context, params, (AttachmentStorage) c.attachmentStorageProvider.get());
            case 3:
                return new DisableScreenShotTask(context, params, (AppPreferences) c.appPreferencesProvider.get());
            case 4:
                return new DownloadAttachmentTask(context, params,
                        new DownloadAttachmentUseCase((AttachmentDataSource) c.attachmentRepositoryProvider.get(),
                                (AribaRealmPreferences) c.aribaRealmPreferencesProvider.get(), errors, dependencies),
                        (AttachmentStorage) c.attachmentStorageProvider.get(),
                        AppServicesModule.provideSerializer(c.configModule),
                        (AttachmentUploadManager) c.attachmentUploadManagerProvider.get());
            case 5:
                return new FetchLastOpenRequisitionTask(context, params,
                        new GetLastOpenRequisitionUseCase(dependencies, (RequisitionDataSource) c.requisitionRepositoryProvider.get(), errors),
                        (LocalCartManager) c.localCartManagerProvider.get(), (Logger2) c.loggerProvider.get());
            case 6:
                // A new ExifHandler is created for each upload task.
                return new UploadAttachmentTask(context, params,
                        new UploadAttachmentUseCase((AttachmentDataSource) c.attachmentRepositoryProvider.get(),
                                (AribaRealmPreferences) c.aribaRealmPreferencesProvider.get(), errors, dependencies),
                        (AttachmentStorage) c.attachmentStorageProvider.get(),
                        (AttachmentUploadManager) c.attachmentUploadManagerProvider.get(),
                        new ExifHandler(), (Logger2) c.loggerProvider.get(), errors);
            default:
                // Any index outside 0 to 6 fails only when a worker is requested. For example,
                // index 7 throws AssertionError(7).
                throw new AssertionError(index);
        }
    }
}
