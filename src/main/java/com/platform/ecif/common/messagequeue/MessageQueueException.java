/*
 * Checked error for message queue setup, built either from a message or by wrapping another
 * exception.
 */
package com.platform.ecif.common.messagequeue;

public class MessageQueueException extends Exception {
	private static final long serialVersionUID = -2476665706932697990L;

	public MessageQueueException( String msg ) {
		super( msg );
	}

	public MessageQueueException( Exception e ) {
		super( e );
	}

}
