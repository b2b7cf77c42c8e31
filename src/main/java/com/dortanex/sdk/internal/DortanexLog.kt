/*
 * Collects SDK log records in a process-wide queue that is mirrored to storage, and posts them to
 * a log proxy endpoint. serverLog stamps each record with version, brand and device values read
 * from storage, plus the current trace id and thread, then queues it. When asked, it also flushes
 * the queue. A flush takes a snapshot of the queue, removes that snapshot, groups it by device id
 * and posts one LogEvent per group, and a failed post puts that group back. printLog only writes
 * to Logcat and touches neither the queue nor the network.
 */
package com.dortanex.sdk.internal

import android.os.Build
import androidx.annotation.Keep
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.dortanex.sdk.Request
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Storage key under which the pending queue is saved, and from which it is reloaded on first
 * access.
 */
private const val EVENTS_KEY = "com.dortanex.sdk.internal.LogEvent"

object DortanexLog {
    internal val logEventQueue = LogEventQueue()

    enum class LogLevel {
        TRACE,
        DEBUG,
        INFO,
        WARN,
        ERROR
    }

    // Fields already carried by the enclosing LogEvent are left out of each serialized Log
    internal val strategy = object : ExclusionStrategy {

        override fun shouldSkipField(field: FieldAttributes): Boolean {
            // Because the match is on the declaring class, LogEvent's own deviceId stays in the
            // output; only the three copies inside each Log are dropped.
            return field.declaringClass == Log::class.java && field.name in arrayOf("brandName", "zdkVersion", "deviceId")
        }

        override fun shouldSkipClass(clazz: Class<*>?): Boolean {
            return false
        }
    }

    @JvmStatic
    fun serverLog(className: String, level: LogLevel, message: String, error: Throwable? = null, send: Boolean = false) {
        // Only TRACE and ERROR carry a stack trace: the thrown error's frames when there is one,
        // otherwise the calling thread's current frames. DEBUG, INFO and WARN send null.
        val stackTrace = when {
            level == LogLevel.TRACE || level == LogLevel.ERROR -> error?.stackTrace?.joinToString("\n") ?: Thread.currentThread().stackTrace.joinToString("\n")
            else -> null
        }
        // Missing storage values fall back to UNDEFINED, so records written before those keys
        // exist share the device id UNDEFINED and are grouped together on flush.
        val log = Log(
                zdkVersion = HelperLocator.storage().get("zdk_version", String::class.java)?:"UNDEFINED",
                brandName = HelperLocator.storage().get("brand_name", String::class.java)?:"UNDEFINED",
                deviceId = HelperLocator.storage().get("device_id", String::class.java)?:"UNDEFINED",
                level = level.name,
                traceId = FlowContext.getTraceId(),
                class_ = className,
                thread = Thread.currentThread().name,
                message = message + " ${error?.message ?: ""}",
                stackTrace = stackTrace
        )

        queueLogEvent(log)
        if (send) flushLogQueue()
    }

    @JvmStatic
    @JvmOverloads
    fun printLog(className: String, level: LogLevel, message: String, error: Throwable? = null) {
        // Calls without an error go to the debug channel whatever their level; with an error, the
        // throwable is passed to the error channel.
        if (error == null) android.util.Log.d(className, "Flow: ${FlowContext.getFlowContext().name} Level: ${level.name} Message: $message".trim())
        else android.util.Log.e(className, "Flow: ${FlowContext.getFlowContext().name} Level: ${level.name} Message: $message".trim(), error)
    }

    private fun queueLogEvent(log: Log) {
        logEventQueue.add(log)
    }

    private fun flushLogQueue() {
        // Snapshot the queue through a JSON round trip before removing the snapshot from it
        val gson = GsonBuilder().registerTypeAdapter(List::class.java, LogGsonDeserializer()).create()
        // The queue is copied through a JSON round trip before the snapshot is removed, so removal
        // never empties the list being sent.
        val snapshot = logEventQueue.getLogEvents().toList()
        val logs: List<Log> = gson.fromJson(gson.toJson(snapshot), List::class.java) as List<Log>
        // Log does not override equals, so removal matches the very instances in the snapshot, and
        // records queued after the snapshot stay.
        logEventQueue.remove(snapshot)

        if(logs.isNotEmpty()) {
            // For example, five records, three from device A and two from device B, become two
            // requests, each taking customer id and SDK version from its group's first record. On
            // error the round-tripped copies are queued again for a later flush.
            logs.groupBy { it.deviceId }.forEach {
                (deviceId, logs) -> sendLogs(
                    LogEvent(
                customerId = logs.first().brandName,
                deviceId = logs.first().deviceId,
                sdkVersion = logs.first().zdkVersion,
                logs = logs
            ))
                    .withErrorListener { logEventQueue.addAll(logs); false }
                    .withSuccessListener { false }
            }
        }
    }

    private fun sendLogs(logEvent: LogEvent): Request<Void?> = Request.enqueue {
        // Strings go through EmptyStringSerializer, and the exclusion strategy above is applied
        // before the tree is posted.
        val element: JsonElement = GsonBuilder().registerTypeAdapter(String::class.java, EmptyStringSerializer())
            .addSerializationExclusionStrategy(strategy).create().toJsonTree(logEvent)
        NetworkHelper.getInstance().withTransaction(Transaction.Type.LOG_THIRD_PARTY_UNLOCK)
            .post("/v3/proxy/logz/logs", element, Void::class.java)
        null
    }

    @Keep
    data class LogEvent(
        @SerializedName("customerId") val customerId: String,
        @SerializedName("deviceId") val deviceId: String?,
        @SerializedName("platform") val platform: String = "Android",
        @SerializedName("platformVersion") val platformVersion: String = Build.VERSION.RELEASE,
        @SerializedName("sdkVersion") val sdkVersion: String,
        @SerializedName("logs") var logs: List<Log>
    )

    /**
     * Each record's timestamp is set when it is built, in UTC with milliseconds and a literal Z
     * suffix; reloaded or round-tripped records keep their original stamp.
     */
    @Keep
    class Log(
        @SerializedName("zdkVersion") var zdkVersion: String,
        @SerializedName("brandName") var brandName: String,
        @SerializedName("deviceId") var deviceId: String,
        @SerializedName("timestamp") var timestamp: String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date()),
        @SerializedName("level") var level: String,
        @SerializedName("traceId") var traceId: String?,
        @SerializedName("class") var class_: String?,
        @SerializedName("thread") var thread: String?,
        @SerializedName("message") var message: String,
        @SerializedName("stackTrace") var stackTrace: String?
    ) {
        // Gson uses this no-argument constructor when rebuilding records, then overwrites the
        // blank fields with the parsed values.
        @Keep constructor() : this("", "", "", "", "", null, null, null,  "", null)
    }

    @Keep
    internal class LogEventQueue {

        @Volatile private var isInitialized = false;
        private lateinit var log: ConcurrentLinkedQueue<Log>
        private val syncLock = Object()

        /**
         * Double-checked lazy load: the volatile flag lets later calls skip the lock, and the
         * first call reads the saved queue or starts an empty one.
         */
        fun getLogEvents(): ConcurrentLinkedQueue<Log> {
            if(!isInitialized) {
                kotlin.synchronized(syncLock) {
                    if(!isInitialized) {
                        log = HelperLocator.storage().get(
                            EVENTS_KEY,
                            ConcurrentLinkedQueue<Log>().javaClass
                        ) ?: ConcurrentLinkedQueue()
                        isInitialized = true;
                    }
                }
            }
            return log
        }

        /**
         * Every mutator calls getLogEvents first, so log is set before this reads it. The write
         * runs on an IO coroutine under the same lock, saving the whole queue or deleting the key
         * once it is empty.
         */
        fun save() {
            CoroutineScope(Dispatchers.IO).launch {
                kotlin.synchronized(syncLock) {
                    if(log.isNotEmpty()) HelperLocator.storage().save(EVENTS_KEY, log)
                    else HelperLocator.storage().delete(EVENTS_KEY)
                }
            }
        }
        fun add(log: Log) {
            getLogEvents().add(log)
            save()
        }
        fun addAll(logs: List<Log>) {
            getLogEvents().addAll(logs)
            save()
        }
        fun remove(logs: List<Log>) {
            getLogEvents().removeAll(logs)
            save()
        }
        fun clear() {
            getLogEvents().clear()
            save()
        }
    }
}
