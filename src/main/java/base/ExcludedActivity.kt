package base

/** Marks an activity on which the flows' user identity features are not offered. */
interface ExcludedActivity
