/* Stand-in for OWL API 2 (not served by Maven Central): hands the work on to OWL API 3.4.10. */
package org.semanticweb.owl.model;

import java.util.Set;

public class OWLAxiom extends OWLObject {
	OWLAxiom(org.semanticweb.owlapi.model.OWLObject axiom) {
		super(axiom);
	}

	public Set<OWLEntity> getReferencedEntities() {
		return wrap(((org.semanticweb.owlapi.model.OWLAxiom) getOWLAPI3Object()).getSignature());
	}
}
