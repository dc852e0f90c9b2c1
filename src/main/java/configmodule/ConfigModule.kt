package configmodule

import appmodule.AppModule

/**
 * The global module of the singleton component; AppServicesModule builds the serializer and the
 * use-case dependencies from it.
 */
class ConfigModule : AppModule()
