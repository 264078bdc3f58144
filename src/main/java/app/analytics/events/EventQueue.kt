/*
 * Pairs an EventConsumer with a lock object and a bounded event queue of capacity 512.
 */
package app.analytics.events

import java.util.concurrent.ArrayBlockingQueue

class EventQueue(val consumer: EventConsumer) {
    val lock = Object()
    val queue: ArrayBlockingQueue<Event> = ArrayBlockingQueue<Event>(512)
}
