package core

/**
 * One instance per process, created by the singleton component and kept by the application.
 */
class CoreService
