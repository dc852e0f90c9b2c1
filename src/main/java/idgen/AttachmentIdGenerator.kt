package idgen

import java.util.UUID

/** Names each attachment upload with a random UUID. */
class AttachmentIdGenerator : CartIdGenerator {
    override fun nextId(): String = UUID.randomUUID().toString()
}
