/* Stand-in for OWL API 2 (not served by Maven Central): hands the work on to OWL API 3.4.10. */
package org.semanticweb.owl.model;

import java.util.Set;

import org.semanticweb.owl.util.OWLEntityRemover;

public class OWLClass extends OWLDescription implements OWLEntity {
	OWLClass(org.semanticweb.owlapi.model.OWLObject cls) {
		super(cls);
	}

	private org.semanticweb.owlapi.model.OWLClass owlapi3Class() {
		return (org.semanticweb.owlapi.model.OWLClass) getOWLAPI3Object();
	}

	/** Named classes first, then restrictions, as OWL API 3 orders them. */
	public Set<OWLDescription> getSuperClasses(OWLOntology ontology) {
		return wrap(owlapi3Class().getSuperClasses(ontology.owlapi3Ontology()));
	}

	public Set<OWLDescription> getSubClasses(OWLOntology ontology) {
		return wrap(owlapi3Class().getSubClasses(ontology.owlapi3Ontology()));
	}

	public void accept(OWLEntityRemover remover) {
		remover.visit(this);
	}
}
