package idgen

import java.util.UUID

/** Tags each cart request with a random UUID, so a server reply can be matched to it. */
class DefaultCartIdGenerator : CartIdGenerator {
    override fun nextId(): String = UUID.randomUUID().toString()
}
