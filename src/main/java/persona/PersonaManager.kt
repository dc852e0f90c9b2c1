package persona

import kotlinx.serialization.json.Json

/**
 * The persona source of the b360 persona fetch step (the singleton component's binding 61, built
 * over the app's JSON serializer). The step reads the persona from the session it is handed.
 */
class PersonaManager(private val json: Json)
