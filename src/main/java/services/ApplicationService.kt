package services

/**
 * One instance per process, created by the singleton component and kept by the application.
 */
class ApplicationService
