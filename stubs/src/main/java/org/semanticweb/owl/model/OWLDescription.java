/* Stand-in for OWL API 2 (not served by Maven Central): hands the work on to OWL API 3.4.10. */
package org.semanticweb.owl.model;

import org.semanticweb.owlapi.model.OWLClassExpression;

public class OWLDescription extends OWLObject {
	OWLDescription(org.semanticweb.owlapi.model.OWLObject description) {
		super(description);
	}

	public boolean isAnonymous() {
		return ((OWLClassExpression) getOWLAPI3Object()).isAnonymous();
	}
}
