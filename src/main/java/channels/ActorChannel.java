/*
 * Joins m0_2 with SendChannel and adds access to the send side.
 */
package channels;

import qw.m0_2;

public interface ActorChannel extends m0_2, SendChannel {

    SendChannel asSendChannel();
}
