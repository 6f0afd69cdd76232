/* Stand-in for OWL API 2 (not served by Maven Central): hands the work on to OWL API 3.4.10. */
package org.semanticweb.owl.vocab;

import java.net.URI;

public enum OWLRDFVocabulary {
	OWL_THING;

	public URI getURI() {
		return org.semanticweb.owlapi.vocab.OWLRDFVocabulary.valueOf(name()).getIRI().toURI();
	}
}
