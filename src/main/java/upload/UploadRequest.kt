package upload

import com.dynatrace.agent.communication.i
import com.dynatrace.agent.storage.db.a_2
import retry.RetryInfo

/**
 * One upload of the monitoring agent's events: the text, the endpoint and settings it goes to, whether it is
 * urgent, the retry it is (if any) and the server that must take it (if any).
 */
class UploadRequest(
    val payload: String,
    val endpoint: a_2,
    val communication: i,
    val highPriority: Boolean,
    val retryInfo: RetryInfo?,
    val serverId: Int?,
)
