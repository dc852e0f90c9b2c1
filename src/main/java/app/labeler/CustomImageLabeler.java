/*
 * Runs a custom image-labeling model through a LabelDetector and reports load, detect and close
 * events as telemetry. The constructor picks a CustomModelLoader shared by every labeler with the
 * same model source string. b() runs a ModelLoadTask under that loader's lock, d() turns detector
 * output into ImageLabel lists, and c() closes the detector. Each detect outcome goes through
 * logDetect, which queues a rate-limited detect event, an inference summary, and a method-call
 * record sent at most every 30 minutes. b(), c() and d() are synchronized on the labeler, so for
 * one instance they never overlap.
 */
package app.labeler;

import app.core.TaggedHolder;
import app.detection.DetectedLabel;
import app.detection.DetectionResult;
import app.detection.DetectionStatus;
import app.detection.LabelDetector;
import app.events.EventBuilder;
import app.image.InputImage;
import app.labels.ImageLabel;
import app.listeners.TaskListener;
import app.model.ModelSource;
import app.options.LabelerOptions;
import app.records.InfoBuilder;
import app.tagged.ModelLoadTask;
import app.tagged.TypedHolder;
import app.telemetry.Checks;
import app.telemetry.MethodCall;
import app.telemetry.TelemetryBatch;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.view.e0_2;

import com.google.android.gms.internal.mlkit_vision_common.h3_2;
import com.google.android.gms.internal.mlkit_vision_common.x;
import com.google.android.gms.internal.mlkit_vision_document_scanner.Y6_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.Z5_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzlc;
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.C3_2;
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.F3_2;
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.H3_2;
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.M2_2;
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.N2_2;
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.O2_2;
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.p2_2;
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.r2_2;
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.y_2;
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.zzar;
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.zzim;
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.zziy;
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.zziz;
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.zzja;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.sdkinternal.e_2;
import com.google.mlkit.common.sdkinternal.g_2;

import app.vision.FrameMetadata;
import app.vision.MlKitImageUtils;
import ml.model.CustomModelLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class CustomImageLabeler extends e_2 {

  public static final MlKitImageUtils imageUtils = MlKitImageUtils.instance;
  /**
   * Model description built from the options by x.b; it is attached to the load and detect events.
   */
  public O2_2 modelInfo;
  /**
   * While this is null, d() returns an empty list and c() skips closing it.
   */
  public LabelDetector detector;
  public final LabelerOptions options;
  public final g_2 context;
  public final F3_2 eventLogger;
  /**
   * Shared with every labeler whose modelSource has the same string form; b() locks on it while
   * loading.
   */
  public final CustomModelLoader managerCache;
  /**
   * Limits the method-call telemetry in logDetect; a stored timestamp of -1 means nothing has been
   * sent yet.
   */
  public final Y6_2 throttler;

  public CustomImageLabeler(
          g_2 context,
          LabelerOptions options) {
    super();
    eventLogger = H3_2.a();
    // Both checks run before context.b() and options.modelSource are read below.
    Checks.checkNotNull(context, "Context can not be null");
    Checks.checkNotNull(options, "ImageLabelerOptions can not be null");
    this.context = context;
    this.options = options;

    Context applicationContext = context.b();
    throttler = new Y6_2(applicationContext, 1);

    this.modelInfo = x.b(options, null);

    // One shared loader per model source.
    ModelSource modelSource = options.modelSource;
    CustomModelLoader loader;
    // Locking on the class makes the check-then-put atomic, so two labelers built at once for one
    // source still end up with a single loader.
    synchronized (CustomModelLoader.class) {
      String key = modelSource.toString();
      HashMap instances = CustomModelLoader.instances;
      if (!instances.containsKey(key)) {
        instances.put(key, new CustomModelLoader(context, modelSource));
      }
      loader = (CustomModelLoader) instances.get(key);
    }
    this.managerCache = loader;
  }

  /**
   * Queues a load event with the single error code, the status, and both times masked to
   * non-negative values; the event is sent on the executor from f_2.c(), not on the caller's
   * thread.
   */
  public static void logLoad(CustomImageLabeler labeler,
                             zziz errorCode,
                             DetectionStatus status,
                             long durationMs,
                             long elapsedMs) {
    F3_2 logger = labeler.eventLogger;
    EventBuilder builder = new EventBuilder();
    builder.type = zziy.TYPE_THICK;
    com.dynatrace.agent.storage.db.d_2 loadInfo = new com.dynatrace.agent.storage.db.d_2();
    loadInfo.a = labeler.modelInfo;
    Object[] errorCodes = {errorCode};
    h3_2.a(1, errorCodes);
    loadInfo.b = zzar.q(1, errorCodes);
    loadInfo.e = x.a(status);
    // Clearing the sign bit keeps the value non-negative: -1 becomes 9223372036854775807, while
    // 250 stays 250.
    loadInfo.c = durationMs & 0x7fffffffffffffffL;
    loadInfo.d = 0x7fffffffffffffffL & elapsedMs;
    builder.loadInfo = new N2_2(loadInfo);
    TypedHolder message = new TypedHolder(builder, 0);
    zzja type = zzja.CUSTOM_IMAGE_LABEL_LOAD;
    String classSimpleName = logger.b();
    com.google.mlkit.common.sdkinternal.f_2.c().execute(new e0_2(logger, message, type, classSimpleName));
  }

  @Override
  public final synchronized void b() {
    long startTimeMs = SystemClock.elapsedRealtime();
    CustomModelLoader loader = this.managerCache;
    ModelLoadTask loadTask = new ModelLoadTask();
    loadTask.labeler = this;
    loadTask.startTimeMs = startTimeMs;
    loadTask.durationMs = 0L;
    loadTask.result = null;
    // Labelers that share a loader therefore never load its model at the same time.
    synchronized (loader) {
      if (!loadTask.load(loader.model)) {
        loadTask.complete();
      } else {
        loadTask.complete();
      }
    }
  }

  @Override
  public final synchronized void c() {
    if (detector != null) {
      detector.close();
    }
    F3_2 logger = eventLogger;
    EventBuilder builder = new EventBuilder();
    builder.type = zziy.TYPE_THICK;
    TypedHolder message = new TypedHolder(builder, 0);
    zzja type = zzja.CUSTOM_IMAGE_LABEL_CLOSE;
    String classSimpleName = logger.b();
    com.google.mlkit.common.sdkinternal.f_2.c().execute(new e0_2(logger, message, type, classSimpleName));
  }

  @Override
  public final synchronized Object d(InputImage image) {
    long startTimeMs = SystemClock.elapsedRealtime();
    if (detector == null) {
      Log.e("CustomImageLabelerTask", "Image labeler is not initialized.");
      return new ArrayList<ImageLabel>();
    }
    int width = image.width;
    int height = image.height;
    FrameMetadata frameMetadata =
        new FrameMetadata(SystemClock.elapsedRealtime(), width, height, 0, 0);

    DetectionResult detectorResult;
    detectorResult = detector.detect(image, frameMetadata);
    DetectionStatus status = detectorResult.status;
    if (!status.success) {
      logDetect(
          zziz.UNKNOWN_ERROR,
          status,
          image,
          zzar.r(),
          detectorResult.lowConfidenceMode,
          startTimeMs);

      // MlKitException is a checked exception, so sneakyThrow lets d() throw it without declaring
      // it; callers receive the original exception object.
      MlKitException cause = status.exception;
      if (cause != null) {
        throw sneakyThrow(cause);
      }
      return new ArrayList<ImageLabel>();
    }

    List<ImageLabel> imageLabels;
    if (detectorResult.labels.isEmpty()) {
      imageLabels = new ArrayList<ImageLabel>();
    } else {
      List<ImageLabel> imageLabelList = new ArrayList<ImageLabel>();
      // labels must be a zzlc here for the cast to succeed; each entry's confidence, index, text
      // and id are copied into a new ImageLabel.
      Z5_2 imageLabelIterator = ((zzlc) detectorResult.labels).listIterator(0);
      for (; imageLabelIterator.hasNext(); ) {
        DetectedLabel label = (DetectedLabel) imageLabelIterator.next();
        imageLabelList.add(new ImageLabel(
            label.confidence,
            label.index,
            label.text,
            label.id));
      }
      imageLabels = imageLabelList;
    }

    logDetect(
        zziz.NO_ERROR,
        status,
        image,
        imageLabels,
        detectorResult.lowConfidenceMode,
        startTimeMs);
    return imageLabels;
  }

  /**
   * Sends three records: a detailed event only when logger.c approves this type at this time, an
   * inference summary on every call, and a method-call batch subject to the throttler.
   */
  public final void logDetect(zziz errorCode,
                              DetectionStatus status,
                              InputImage image,
                              List imageLabels,
                              boolean lowConfidenceMode,
                              long startTimeMs) {

    // Measured from d()'s start, so the latency covers detection and label conversion.
    long timeToDetectMs = SystemClock.elapsedRealtime() - startTimeMs;

    F3_2 logger = this.eventLogger;
    zzja type = zzja.CUSTOM_IMAGE_LABEL_DETECT;

    long currentTimeMs = SystemClock.elapsedRealtime();
    // Storing the time in logger.i marks this event type as just sent.
    if (logger.c(type, currentTimeMs)) {
      logger.i.put(type, currentTimeMs);

      com.dynatrace.agent.storage.db.d_2 storageDao = new com.dynatrace.agent.storage.db.d_2();
      InfoBuilder detectLatency = new InfoBuilder(6, false);
      detectLatency.durationMs = 0x7fffffffffffffffL & timeToDetectMs;
      detectLatency.errorCode = errorCode;
      detectLatency.status = x.a(status);
      detectLatency.lowConfidenceMode = lowConfidenceMode;
      detectLatency.enabled = Boolean.TRUE;
      detectLatency.active = Boolean.TRUE;

      storageDao.a = new r2_2(detectLatency);

      int format = image.format;
      int imageSize = MlKitImageUtils.getImageSize(image);
      zzim imageFormat;
      // Maps the image's format code to the event enum: -1 is a bitmap, and 35, 842094169, 16 and
      // 17 are the YUV_420_888, YV12, NV16 and NV21 constants; any other value becomes
      // UNKNOWN_FORMAT.
      switch (format) {
        case -1:
          imageFormat = zzim.BITMAP;
          break;
        case 35:
          imageFormat = zzim.YUV_420_888;
          break;
        case 842094169:
          imageFormat = zzim.YV12;
          break;
        case 16:
          imageFormat = zzim.NV16;
          break;
        case 17:
          imageFormat = zzim.NV21;
          break;
        default:
          imageFormat = zzim.UNKNOWN_FORMAT;
          break;
      }
      TaggedHolder holder = new TaggedHolder(
          18,
          false);
      holder.primary = imageFormat;
      // Masking to 31 bits keeps the int non-negative: -1 becomes 2147483647.
      holder.secondary = imageSize & 0x7fffffff;

      storageDao.c = new p2_2(holder);

      storageDao.b = modelInfo;
      // Holds the label count; the first label's text is added only when at least one label
      // exists.
      storageDao.d = imageLabels.size() & 0x7fffffff;
      if (!imageLabels.isEmpty()) {
        // get first object
        storageDao.e = ((ImageLabel) imageLabels.get(0)).text;
      }

      EventBuilder builder = new EventBuilder();
      builder.type = zziy.TYPE_THICK;
      builder.detectInfo = new M2_2(storageDao);
      TypedHolder message = new TypedHolder(builder, 0);
      String classSimpleName = logger.b();
      com.google.mlkit.common.sdkinternal.f_2.c().execute(new e0_2(logger, message, type, classSimpleName));
    }
    com.google.android.gms.internal.mlkit_vision_label_custom_bundled.x builder =
        new com.google.android.gms.internal.mlkit_vision_label_custom_bundled.x();
    builder.c = this.modelInfo;
    builder.a = errorCode;
    builder.b = lowConfidenceMode;
    y_2 options = new y_2(builder);
    // This summary is queued even when the detailed event above was skipped.
    com.google.mlkit.common.sdkinternal.f_2.c().execute(new C3_2(logger, options, timeToDetectMs));
    long currentTime = System.currentTimeMillis();
    Y6_2 throttler = this.throttler;
    int code = errorCode.a;
    // Converts the latency to a wall-clock start: a current time of 10,000 ms and a latency of 250
    // ms give 9,750.
    long startTime = currentTime - timeToDetectMs;

    // Telemetry is sent at most once every 30 minutes.
    synchronized (throttler) {
      long currentTimeMs2 = SystemClock.elapsedRealtime();
      // A batch goes out when nothing has been sent yet, or when more than 1,800,000 ms have
      // passed since the stored time; for example, a stored time of 0 allows a send at 1,800,001.
      // The TaskListener attached to the returned task receives currentTimeMs2.
      if (throttler.b.get() == -1L || currentTimeMs2 - throttler.b.get() > TimeUnit.MINUTES.toMillis(30L)) {
        MethodCall actionEvent = new MethodCall(24308, code, 0, startTime, currentTime, null, null, 0, -1);
        throttler.a.c(new TelemetryBatch(0, Arrays.asList(new MethodCall[]{actionEvent}))).c(new TaskListener(throttler, currentTimeMs2, 8));
      }
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the throwable is rethrown unchanged and no value is ever
    // returned.
    throw (T) thrown;
  }
}
